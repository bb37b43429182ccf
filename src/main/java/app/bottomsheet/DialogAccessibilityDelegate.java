/*
 * Makes a BottomSheetDialog dismissable by accessibility services only while the dialog is
 * cancelable. Node setup lets the wrapped delegate fill the node first and then adds the dismiss
 * action and flag. performAction cancels the dialog for that action and otherwise defers to the
 * base class.
 */
package app.bottomsheet;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import accessibility.NodeInfo;
import viewcompat.AccessibilityDelegateBase;

public final class DialogAccessibilityDelegate extends AccessibilityDelegateBase {
    public final BottomSheetDialog dialog;

    public DialogAccessibilityDelegate(BottomSheetDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public final void onInitializeNodeInfo(final NodeInfo info, final View host) {
        final AccessibilityNodeInfo nodeInfo = info.info;
        // Runs first so the default node content is in place before the dismiss state is set on
        // top of it.
        this.originalDelegate.onInitializeAccessibilityNodeInfo(host, nodeInfo);
        if (this.dialog.cancelable) {
            // This is the same action id that performAction checks, so the action that is
            // announced and the action that is handled stay in step.
            info.addAction(0x100000);
            nodeInfo.setDismissable(true);
        } else {
            nodeInfo.setDismissable(false);
        }
    }

    @Override
    public final boolean performAction(final View host, final int action, final Bundle args) {
        if (action == 0x100000) {
            if (this.dialog.cancelable) {
                this.dialog.cancel();
                return true;
            }
        }
        // Reached for other actions, and for the dismiss action when the dialog is not cancelable,
        // so the action is not consumed here.
        return super.performAction(host, action, args);
    }
}
