/*
 * One click listener class serves four screens, picked by the action number given at construction.
 * The target object must be of the type that action casts to, or the click throws
 * ClassCastException. Actions 0 to 2 handle the favorites delete button, the no-price FAQ feedback
 * button and the product detail button. Any other number confirms the edit favorite dialog.
 */
package app.callback2;

import android.content.Intent;
import android.view.View;

import app.adtype.AdType;

import analytics.tracker.AnalyticsManager;

import com.velvotra.core.AdsManager;

import com.obmeren.qrcode.main.ui.activity.FavoritesActivity;
import com.obmeren.qrcode.main.ui.activity.NoPriceFaqActivity;
import com.obmeren.qrcode.main.ui.activity.ProductDetailActivity;
import com.obmeren.qrcode.main.ui.activity.ScanResultProductActivity;

import app.scanner.dialog.EditFavoriteDialog;

import app.feedback2.FeedbackEmailSender;

import app.model.filter.ScanItem;

public final class FavoritesActionClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public FavoritesActionClickListener(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        Object obj = this.target;
        switch (i) {
            case 0:
                FavoritesActivity favoritesActivity = (FavoritesActivity) obj;
                // The confirm dialog is shown only when at least one favorite is selected; an
                // empty selection makes the click a no-op.
                if (!favoritesActivity.adapter.selectedIds.isEmpty()) {
                    FavoritesActivity.DeleteSelectedDialog deleteSelectedDialog = new FavoritesActivity.DeleteSelectedDialog();
                    deleteSelectedDialog.showNamed(favoritesActivity, "ConfirmFavoritesDeleteDialogFragment");
                    return;
                }
                return;
            case 1:
                NoPriceFaqActivity noPriceFaqActivity = (NoPriceFaqActivity) obj;
                int i2 = NoPriceFaqActivity.DEFAULT_VALUE;
                noPriceFaqActivity.getClass();
                AnalyticsManager.getInstance().sendEvent("CLK_Feedback", null);
                FeedbackEmailSender.sendFeedback(noPriceFaqActivity);
                return;
            case 2:
                ScanResultProductActivity scanResultProductActivity = (ScanResultProductActivity) obj;
                ScanResultProductActivity.LOG.getClass();
                scanResultProductActivity.getClass();
                Intent intent = new Intent(scanResultProductActivity, ProductDetailActivity.class);
                // The click event is sent even when no product info is loaded and nothing opens.
                AnalyticsManager.getInstance().sendEvent("CLK_ProductDetail", null);
                ScanItem scanItem = scanResultProductActivity.productDisplayInfo;
                if (scanItem != null) {
                    intent.putExtra("product_detail", scanItem);
                    // An interstitial is shown only when the placement allows one and an ad is
                    // ready, and the activity and prepared intent go to AdStartCallback. Otherwise
                    // the detail screen opens directly.
                    if (AdsManager.getInstance().shouldShowAd(AdType.Interstitial, "I_OpenDetail") && AdsManager.getInstance().isAdReady()) {
                        AdsManager.getInstance().showInterstitialAd(scanResultProductActivity, "I_OpenDetail", new AdStartCallback(scanResultProductActivity, intent));
                        return;
                    } else {
                        scanResultProductActivity.startActivity(intent);
                        return;
                    }
                } else {
                    return;
                }
            default:
                EditFavoriteDialog editFavoriteDialog = (EditFavoriteDialog) obj;
                // The typed label is trimmed and passed along with the dialog's original content.
                // The dialog closes whether or not a listener is set.
                String trim = editFavoriteDialog.editText.getText().toString().trim();
                EditFavoriteDialog.TextConfirmListener textConfirmListener = editFavoriteDialog.listener;
                if (textConfirmListener != null) {
                    textConfirmListener.onConfirm(editFavoriteDialog.content, trim);
                }
                editFavoriteDialog.dismiss();
                return;
        }
    }
}
