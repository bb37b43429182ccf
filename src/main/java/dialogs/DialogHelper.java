/*
 * Collects the license and billing dialogs, each a ThemedAlertDialog subclass that builds its
 * alert in onCreateDialog, plus a helper that dismisses a dialog fragment found by tag. The
 * downgrade dialog reads a reason code and an optional paused product id from the fragment
 * arguments, then picks the message and the positive button from them. The abstract dialogs hand
 * their follow-up actions, contacting or dismissal handling, to subclasses through abstract
 * callbacks.
 */
package dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.applovin.impl.pv;

import app.dialog2.ButtonClickListener;
import app.dialog2.ThemedAlertDialog;
import license.FreeReason;
import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;
import androidx.appcompat.content.res.AppCompatResources;

public final class DialogHelper {

    public static class DowngradeDialogFragment extends ThemedAlertDialog {
        public static final int DEFAULT_CODE;

        static {
            DEFAULT_CODE = 0;
        }

        @Override
        public final Dialog onCreateDialog(Bundle bundle) {
            String message;
            // Needs an arguments bundle, and a missing downgradeType key reads as 0, the Bundle
            // default.
            int downgradeType = this.getArguments().getInt("downgradeType");
            FreeReason[] values = FreeReason.values();
            FreeReason freeReason = FreeReason.None;
            int length = values.length;
            // Searches the reasons in order for the one whose code equals the stored type. The
            // first match wins, and no match leaves None.
            for (int index = 0; index < length; index = index + 1) {
                FreeReason candidate = values[index];
                if (candidate.code == downgradeType) {
                    freeReason = candidate;
                    break;
                }
            }
            // May be null, and only the paused branch of the button choice reads it.
            String pausedProductId = this.getArguments().getString("paused_product_id");
            String title = getString(R.string.license_downgraded);
            FreeReason expiredReason = FreeReason.SubsToFreeExpired;
            FreeReason pausedReason = FreeReason.SubsToFreePaused;
            // Expired and paused each get their own text, while None and every other reason fall
            // through to the last message.
            if (freeReason == expiredReason) {
                message = getString(R.string.dialog_message_license_downgraded_play_subs_to_free);
            } else if (freeReason == pausedReason) {
                message = getString(R.string.dialog_message_license_paused_to_resume);
            } else {
                message = getString(R.string.dialog_message_license_downgraded_thinkstore_to_free);
            }
            Context context = getContext();
            ThemedAlertDialog.Builder builder = new ThemedAlertDialog.Builder(context);
            builder.titleIcon = AppCompatResources.getDrawable(context, R.drawable.img_vector_dialog_title_license_free);
            builder.title = title;
            builder.message = message;
            // The button follows the reason but also checks the product id. For example, paused
            // with a null or empty id still shows the paused message but offers the upgrade button
            // instead of resume.
            if (freeReason == expiredReason) {
                builder.setPositiveButton(R.string.renew, new ButtonClickListener(this, 1));
            } else if (freeReason == pausedReason && !TextUtils.isEmpty(pausedProductId)) {
                builder.setPositiveButton(qrscanner.qrcode.barcode.reader.qrcodegenerator.R.string.dialog_button_resume, new ResumeClickListener(this, pausedProductId));
            } else {
                builder.setPositiveButton(R.string.upgrade_to_pro, new UpgradeClickListener(this));
            }
            // The negative button is added in every case, whatever the reason.
            builder.setNegativeButton(R.string.downgrade_to_free, new pv(this, 3));
            return builder.create();
        }
    }

    public static abstract class AlreadyPurchasedDialog extends ThemedAlertDialog {
        @Override
        public final void onDismiss(DialogInterface dialogInterface) {
            super.onDismiss(dialogInterface);
        }

        @Override
        public final Dialog onCreateDialog(Bundle bundle) {
            ThemedAlertDialog.Builder builder = new ThemedAlertDialog.Builder(getContext());
            // Got it has no listener, and contact us hands off to the subclass through
            // onContactUsClicked.
            builder.setMessage(R.string.dialog_message_already_purchase_iab_license);
            builder.setPositiveButton(R.string.got_it, null);
            builder.setNegativeButton(R.string.contact_us, new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialogInterface, int which) {
                    AlreadyPurchasedDialog.this.onContactUsClicked();
                }
            });
            return builder.create();
        }

        public abstract void onContactUsClicked();
    }

    public static abstract class PriceLoadErrorDialog extends ThemedAlertDialog {
        public abstract void onDialogDismissed();

        /**
         * onDialogDismissed runs after the superclass handling on each dismissal, whatever closed
         * the dialog.
         */
        @Override
        public final void onDismiss(DialogInterface dialogInterface) {
            super.onDismiss(dialogInterface);
            onDialogDismissed();
        }

        @Override
        public final Dialog onCreateDialog(Bundle bundle) {
            ThemedAlertDialog.Builder builder = new ThemedAlertDialog.Builder(getActivity());
            builder.setTitle(R.string.dialog_title_load_price_error);
            builder.setMessage(R.string.msg_price_load_error);
            builder.setPositiveButton(R.string.got_it, null);
            return builder.create();
        }
    }

    public static abstract class BillingUnavailableDialog extends ThemedAlertDialog {
        public abstract void onDialogDismissed();

        /**
         * Same order as the price error dialog: the superclass dismissal runs first, then the
         * subclass callback.
         */
        @Override
        public final void onDismiss(DialogInterface dialogInterface) {
            super.onDismiss(dialogInterface);
            onDialogDismissed();
        }

        @Override
        public final Dialog onCreateDialog(Bundle bundle) {
            ThemedAlertDialog.Builder builder = new ThemedAlertDialog.Builder(getActivity());
            builder.setTitle(qrscanner.qrcode.barcode.reader.qrcodegenerator.R.string.dialog_title_gp_billing_unavailable);
            builder.setMessage(qrscanner.qrcode.barcode.reader.qrcodegenerator.R.string.dialog_message_gp_billing_unavailable);
            builder.setPositiveButton(qrscanner.qrcode.barcode.reader.qrcodegenerator.R.string.got_it, null);
            return builder.create();
        }
    }

    /**
     * Does nothing when no fragment has the tag. A tagged fragment that is not a DialogFragment
     * makes the cast throw ClassCastException.
     */
    public static void dismissFragmentByTag(FragmentActivity activity, String tag) {
        DialogFragment dialogFragment = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        if (dialogFragment != null) {
            // ThemedAlertDialog goes through dismissSafely with the activity. Other dialog
            // fragments go through dismiss, and any exception it throws is ignored.
            if (dialogFragment instanceof ThemedAlertDialog) {
                ((ThemedAlertDialog) dialogFragment).dismissSafely(activity);
            } else {
                try {
                    dialogFragment.dismiss();
                } catch (Exception unused) {
                }
            }
        }
    }
}
