package app.dispatch;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.tasks.OnSuccessListener;

import java.util.List;

import app.bridge.ScanDialogCallback;
import app.callback.MainFragment;
import app.dialog2.ThemedAlertDialog;
import app.log.TagLogger;
import app.scanner.dialog.HelpDialog;
import barcode.MlKitBarcodeHelper;
import com.aldaren.ui.activity.WebBrowserBookmarkActivity;
import com.aldaren.ui.view.BrowserMessageBar;
import com.obmeren.qrcode.main.ui.activity.PrivacyPolicyActivity;
import com.obmeren.qrcode.main.ui.activity.ScanResultActivity;
import com.welvelix.common.ui.thinklist.ThinkListItemView;
import com.welvelix.common.ui.view.TitleBar;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

/**
 * One listener object for several one-target callbacks; the target passed in decides which
 * callback it serves:
 * MainFragment - the help title button (opens HelpDialog, pausing the scan);
 * ScanResultActivity - the code bitmap is ready (saves it);
 * PrivacySettingActivity - its rows (10 privacy policy, 12 privacy options form);
 * WebBrowserBookmarkActivity - the message bar's undo (restores the removed bookmark);
 * an IntroSlide guide - fills the inflated guide title;
 * a purchase token - its consume result (logged).
 */
public final class TokenConsumeListener implements TitleBar.ButtonAction, ScanResultActivity.ResultCallback,
        ThinkListItemView.ItemClickListener, BrowserMessageBar.Listener,
        ThemedAlertDialog.Builder.CustomViewCallback, OnSuccessListener<Object>, app.billing2.ConsumeResponseListener {
    public static final TagLogger logger = new TagLogger("TokenConsumeListener");
    public final Object target;

    public TokenConsumeListener(Object target) {
        this.target = target;
    }

    @Override
    public void onAction() {
        if (target instanceof MainFragment) {
            MainFragment fragment = (MainFragment) target;
            if (fragment.captureHandler != null) {
                fragment.captureHandler.shutdown();
            }
            HelpDialog dialog = new HelpDialog(0);
            dialog.listener = new ScanDialogCallback(fragment, 0);
            dialog.show(fragment.getChildFragmentManager(), "HelpDialog");
        } else if (target instanceof WebBrowserBookmarkActivity) {
            ((WebBrowserBookmarkActivity) target).getPresenter().clearPendingRemoves();
        }
    }

    @Override
    public void onResult(boolean success) {
        if (success) {
            ((ScanResultActivity) target).checkStoragePermissionAndSave();
        }
    }

    @Override
    public void onItemClick(int position, int id) {
        Activity activity = (Activity) target;
        if (id == 10) {
            activity.startActivity(new Intent(activity, PrivacyPolicyActivity.class));
        } else if (id == 12) {
            com.google.android.ump.UserMessagingPlatform.showPrivacyOptionsForm(activity, formError -> {
                if (formError != null) {
                    logger.error("Privacy options form: " + formError.getMessage(), null);
                }
            });
        }
    }

    @Override
    public void onInflated(View view) {
        app.util2.IntroUtils.IntroSlide slide = (app.util2.IntroUtils.IntroSlide) target;
        ImageView panel = view.findViewById(R.id.iv_background_panel);
        if (panel != null) {
            panel.setColorFilter(slide.getPermissionBackgroundColor());
        }
        ImageView app = view.findViewById(R.id.iv_app);
        if (app != null) {
            app.setImageDrawable(slide.getMainScreenImage());
        }
    }

    /**
     * ML Kit found the barcodes of a gallery picture: they go to the PicScanCallback target.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(Object barcodes) {
        MlKitBarcodeHelper.deliver((MlKitBarcodeHelper.BarcodeErrorCallback) target, (List<com.google.mlkit.vision.barcode.common.Barcode>) barcodes);
    }

    /**
     * The consume result of the purchase token this listener was made for.
     */
    @Override
    public void onConsumeResponse(com.android.billingclient.api.BillingResult billingResult, String purchaseToken) {
        logger.debug("Consumed purchase token: " + target + ", result: " + billingResult);
    }
}
