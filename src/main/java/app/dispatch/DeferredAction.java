/*
 * Runs one of nine deferred actions on a target, with the action picked by kind. Each kind expects
 * its own target type, and a mismatched target fails with ClassCastException only when run()
 * executes.
 */
package app.dispatch;

import com.applovin.impl.hl_2;
import com.applovin.impl.kb_2;
import com.applovin.impl.sg_2;
import com.applovin.impl.te_2;
import com.welvelix.common.permissionguide.activity.PermissionRequestAutoCloseActivity;

import app.billing.BillingManager;
import app.billing.InventoryFailureListener;
import app.log.TagLogger;

import camera.OutputSurface;

/** Runs one of several deferred actions on the target, chosen by kind. */
public final class DeferredAction implements Runnable {
    public final int kind;
    public final Object target;

    public DeferredAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Kind 0 removes the target surface from SessionProcessor's static activeSurfaces
                // collection.
                SessionProcessor.activeSurfaces.remove((OutputSurface) this.target);
                return;
            // Kinds 1 to 4 pass the target to a static method on the target's own class.
            case 1:
                hl_2.a((hl_2) this.target);
                return;
            case 2:
                kb_2.a((kb_2) this.target);
                return;
            case 3:
                com.applovin.impl.sdk.k_2.a((com.applovin.impl.sdk.k_2) this.target);
                return;
            case 4:
                sg_2.n((sg_2) this.target);
                return;
            // Kind 5 expects an adapter-like target and tells it that its data changed.
            case 5:
                ((te_2) this.target).notifyDataSetChanged();
                return;
            case 6:
                com.facebook.internal.x_2.b_2 callback = (com.facebook.internal.x_2.b_2) this.target;
                com.facebook.internal.x_2 instance = com.facebook.internal.x_2.a;
                callback.a();
                return;
            // Although default appears before case 8, Java still sends kind 8 to its own case.
            // Default catches only unlisted kinds, such as 7 or 9. It reports BillingError.Misc,
            // and the callback must also implement InventoryFailureListener.
            default:
                BillingManager.InventoryCallback inventoryCallback = (BillingManager.InventoryCallback) this.target;
                TagLogger tagLogger = BillingManager.logger;
                ((InventoryFailureListener) inventoryCallback).handleInventoryError(BillingManager.BillingError.Misc);
                return;
            case 8:
                PermissionRequestAutoCloseActivity.recheckPermission((PermissionRequestAutoCloseActivity) this.target);
                return;
        }
    }
}
