/*
 * Handles clicks for two unrelated UI spots and picks the behavior by kind: kind 0 treats the
 * target as a ProductPriceAdapter and the payload as the tapped offer, and any other kind treats
 * them as a TextZoomDialog and its seek bar. The three fields are set at construction and only
 * read in onClick, so each instance serves one bound view.
 */
package app.adapters;

import android.view.View;

import androidx.appcompat.widget.AppCompatSeekBar;

import analytics.tracker.AnalyticsManager;

import app.browser.dialog.TextZoomDialog;

import app.browser.tab.WebBrowserTabFragment;

import app.dialog2.DialogShowDismissDelegate;

import app.callback2.ProductPermissionListener;

import app.log.TagLogger;

import app.model.filter.ProductInfo;

import com.obmeren.qrcode.main.ui.activity.ScanResultProductActivity;

import java.util.HashMap;

public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Cast in onClick to the type that the kind requires; a mismatch fails with ClassCastException
     * at click time.
     */
    public final Object target;
    public final Object payload;

    public ActionClickListener(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void onClick(View view) {
        int k = this.kind;
        Object p1 = this.payload;
        Object t = this.target;
        switch (k) {
            // Product price row clicked
            case 0: {
                ProductPriceAdapter adapter = (ProductPriceAdapter) t;
                ProductInfo.Offer offer = (ProductInfo.Offer) p1;
                // The adapter's listener is read at click time, so a listener set after binding
                // still applies; it must be a ProductPermissionListener or the cast below throws.
                ProductPriceAdapter.ProductPriceListener listener = adapter.listener;
                if (listener != null) {
                    ProductPermissionListener permissionListener = (ProductPermissionListener) listener;
                    TagLogger tagLogger = ScanResultProductActivity.LOG;
                    ScanResultProductActivity activity = permissionListener.activity;
                    // A null offer does nothing: no event is sent and no page is opened.
                    if (offer != null) {
                        AnalyticsManager analytics = AnalyticsManager.getInstance();
                        HashMap params = new HashMap();
                        params.put("source", offer.source);
                        analytics.sendEvent("CLK_PriceDetail", params);
                        activity.openBrowserWithAd(offer.url);
                    }
                }
                return;
            }
            // Text size applied in the zoom dialog
            default: {
                TextZoomDialog zoomDialog = (TextZoomDialog) t;
                AppCompatSeekBar seekBar = (AppCompatSeekBar) p1;
                int i = TextZoomDialog.DEFAULT_INDEX;
                // The apply event is sent before the parent check, so it is recorded even when no
                // tab fragment hosts the dialog and nothing else happens.
                AnalyticsManager.getInstance().sendEvent("CLK_Apply_TextSize", null);

                WebBrowserTabFragment tabFragment = (WebBrowserTabFragment) zoomDialog.getParentFragment();
                if (tabFragment != null) {
                    DialogShowDismissDelegate dismissDelegate = zoomDialog.helper;
                    String tag = dismissDelegate.pendingTag;
                    // A pending tag names another dialog shown through the tab fragment; it is
                    // dismissed there and then cleared, so a later apply does not dismiss it
                    // again.
                    if (tag != null) {
                        tabFragment.dialogDelegate.dismissDialogFragmentSafely(tag);
                        dismissDelegate.pendingTag = null;
                    }
                    dismissDelegate.owner.dismissAllowingStateLoss();
                    // Progress is floored at 50, e.g. 30 becomes 50 while 120 stays 120; no upper
                    // clamp is applied here.
                    int clamped = Math.max(50, seekBar.getProgress());
                    tabFragment.getPresenter().setTextZoom(clamped);
                }
                return;
            }
        }
    }
}
