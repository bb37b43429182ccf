/*
 * Base activity for purchase screens that turns the billing presenter's results into toasts,
 * loading dialogs and dialog fragments, while subclasses supply the presenter and the SKU
 * configuration. Dialogs are added and removed by fixed fragment tags, so each show and its
 * matching dismiss must use the same string. onCreate needs initPresenter to have run before it
 * hands the configuration to the presenter.
 */
package purchase;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import app.billing.LicenseStore;
import app.billing.ListenerHolder;

import app.dialog2.ProgressDialogFragment;

import app.ui.listener.DeveloperDialogListener;

import app.util2.ShareUtils;

import mvp.PresenterActivity;

import com.obmeren.qrcode.application.MainApplication;

import dialogs.DialogHelper;

import license.BillingServiceStatus;
import license.BillingUnavailableReason;
import license.FreeReason;
import license.PurchaseErrorReason;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

import view.ExtendedView;
import view.MainView;

public abstract class PurchaseBaseActivity extends PresenterActivity<MainView> implements ExtendedView {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public void showProgress() {
        // Removes the loading dialog that hideProgress adds under "refreshing_license".
        DialogHelper.dismissFragmentByTag(this, "refreshing_license");
    }

    @Override
    public void hideProgress() {
        Context context = getApplicationContext();
        // Builds a loading dialog with no owner tag or listener, passes its Params under
        // "parameter", and shows it under the "refreshing_license" name that showProgress
        // dismisses by.
        ProgressDialogFragment.Params params = new ProgressDialogFragment.Params();
        params.message = context.getString(R.string.loading);
        params.ownerTag = null;
        ProgressDialogFragment dialogFragment = new ProgressDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("parameter", params);
        dialogFragment.setArguments(bundle);
        dialogFragment.listener = null;
        dialogFragment.showNamed(this, "refreshing_license");
    }

    @Override
    public void showRetry() {
        // If a confirming dialog is already attached, no second one is added.
        if (getSupportFragmentManager().findFragmentByTag("ConfirmingPurchaseDialogFragment") != null) {
            return;
        }
        Context context = getApplicationContext();
        ProgressDialogFragment.Params params = new ProgressDialogFragment.Params();
        params.message = context.getString(R.string.loading);
        params.ownerTag = null;
        ProgressDialogFragment dialogFragment = new ProgressDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("parameter", params);
        dialogFragment.setArguments(bundle);
        dialogFragment.listener = null;
        // showHeader removes this dialog through the same tag.
        dialogFragment.showNamed(this, "ConfirmingPurchaseDialogFragment");
    }

    @Override
    public void showDetails(PurchaseErrorReason reason) {
        // AlreadyPurchased opens the restore dialog; any other reason only shows a short
        // pay-failed toast.
        if (reason == PurchaseErrorReason.AlreadyPurchased) {
            new PurchaseRestoreDialogFragment().showNamed(this, "AlreadyPurchasedPlayIabLicenseDialogFragment");
        } else {
            Toast.makeText(getApplicationContext(), getString(R.string.pay_failed), 0).show();
        }
    }

    @Override
    public void showHeader() {
        DialogHelper.dismissFragmentByTag(this, "ConfirmingPurchaseDialogFragment");
    }

    @Override
    public void hideHeader() {
        Toast.makeText(getApplicationContext(), getString(R.string.dialog_message_license_upgraded), 0).show();
    }

    @Override
    public void showItem(FreeReason reason, final String sku) {
        // Duration 1 is Toast.LENGTH_LONG. Only SubsToFreePaused goes on to a non-cancelable
        // dialog whose resume button passes 1, this activity and sku to DeveloperDialogListener,
        // and whose cancel button just dismisses it.
        Toast.makeText(this, R.string.license_downgraded, 1).show();
        if (reason == FreeReason.SubsToFreePaused) {
            AlertDialog alertDialog = new AlertDialog.Builder(this).setCancelable(false).setMessage(R.string.dialog_message_license_paused_to_resume).setPositiveButton(R.string.dialog_button_resume, new DeveloperDialogListener(1, this, sku)).setNegativeButton(R.string.cancel, new DismissClickListener()).create();
            alertDialog.setOwnerActivity(this);
            alertDialog.show();
        }
    }

    @Override
    public void showBanner(BillingServiceStatus status) {
        // BillingServiceAvailable opens the fragment under the
        // "GPBillingUnavailableDialogFragment" tag, the same one showNotice uses; any other status
        // shows a restore-failed toast.
        if (status == BillingServiceStatus.BillingServiceAvailable) {
            new EmptyDialogFragment().showNamed(this, "GPBillingUnavailableDialogFragment");
        } else {
            Toast.makeText(getApplicationContext(), R.string.restore_failed, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showFooter() {
        Toast.makeText(getApplicationContext(), getString(R.string.msg_network_error), 1).show();
    }

    @Override
    public void showNotice(BillingUnavailableReason reason) {
        // An unavailable service shows a dialog that does nothing when dismissed; any other reason
        // shows one that finishes this activity on dismissal.
        if (reason == BillingUnavailableReason.BillingServiceUnavailable) {
            new EmptyDialogFragment().showNamed(this, "GPBillingUnavailableDialogFragment");
        } else {
            new FinishActivityDialogFragment().showNamed(this, "GPPriceLaidFailedDialogFragment");
        }
    }

    @Override
    public void dismissDialog() {
        Toast.makeText(getApplicationContext(), R.string.toast_no_pro_purchased, Toast.LENGTH_SHORT).show();
    }

    @Override
    public Context getContext() {
        return this;
    }

    public abstract void initPresenter();

    public abstract String getSkuListConfig();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before the config is read and before getPresenter below.
        initPresenter();
        String skuListConfig = getSkuListConfig();
        // A null or empty config throws IllegalArgumentException and aborts creation.
        if (TextUtils.isEmpty(skuListConfig)) {
            throw new IllegalArgumentException("No sku list config json.");
        }
        getPresenter().showStatus(skuListConfig, true);
    }

    @Override
    public String getPurchaseScene() {
        // Null when the launching intent has no "purchase_scene" extra.
        return getIntent().getStringExtra("purchase_scene");
    }


    /**
     * Dismissing it leaves the activity open.
     */
    public static class EmptyDialogFragment extends DialogHelper.BillingUnavailableDialog {
        @Override
        public void onDialogDismissed() {
            // no-op
        }
    }

    public static class FinishActivityDialogFragment extends DialogHelper.PriceLoadErrorDialog {
        @Override
        public void onDialogDismissed() {
            // Skips the finish once the fragment no longer has an activity.
            Activity activity = getActivity();
            if (activity == null) {
                return;
            }
            activity.finish();
        }
    }

    public static class PurchaseRestoreDialogFragment extends DialogHelper.AlreadyPurchasedDialog {
        @Override
        public void onContactUsClicked() {
            FragmentActivity activity = getActivity();
            if (activity == null) {
                return;
            }
            LicenseStore.getInstance(activity).getClass();
            // App info is shared only while the fragment is attached and ListenerHolder reports a
            // listener.
            if (ListenerHolder.hasListener() && ListenerHolder.hasListener()) {
                ((ListenerHolder.Callback) ListenerHolder.listener).getClass();
                ShareUtils.shareAppInfo(activity);
            }
        }
    }
}
