/*
 * Shows a help dialog that has a custom title view and an HTML message built from two string
 * resources. It closes the hosting activity when the dialog is dismissed: showGuide builds the
 * dialog fragment, makes it non-cancelable and shows it under a fixed tag, and the fragment's
 * onDismiss finishes the activity.
 */
package com.welvelix.common.permissionguide.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;

import androidx.annotation.NonNull;

import app.dialog2.ThemedAlertDialog;

import guide.BaseGuideActivity;

import permission.AppNameProvider;
import permission.PermissionUtilFactory;

import dispatch.AppNameCallback;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

public class VivoAntiKilledGuideDialogActivity extends BaseGuideActivity {

    @Override
    public final void showGuide() {
        VivoAntiKilledHelpDialog dialog = new VivoAntiKilledHelpDialog();
        // Back presses and taps outside the dialog cannot dismiss it.
        dialog.setCancelable(false);
        dialog.showNamed(this, "HowToDoDialogFragment");
    }

    public static class VivoAntiKilledHelpDialog extends ThemedAlertDialog.ActivityHost {
        public static final int DEFAULT_VALUE;

        static {
            DEFAULT_VALUE = 0;
        }

        @NonNull
        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            // The provider is handed to the title view callback built below.
            AppNameProvider appNameProvider = PermissionUtilFactory.getInstance().getAppNameProvider();

            // The two message parts are joined with an HTML line break because the text is
            // rendered through Html.fromHtml below.
            String msg = getString(R.string.dialog_msg_vivo_how_to_anti_killed_1) + "<br>" +
                    getString(R.string.dialog_msg_vivo_how_to_anti_killed_2);

            ThemedAlertDialog.Builder builder = new ThemedAlertDialog.Builder(getContext());
            AppNameCallback titleViewCallback = new AppNameCallback(appNameProvider, 7);
            builder.customViewId = R.layout.dialog_title_anti_killed_vivo;
            builder.customViewCallback = titleViewCallback;
            builder.titleAreaHeightMode = 2;
            builder.setTitle(R.string.dialog_title_how_to_anti_killed);
            builder.message = Html.fromHtml(msg);
            builder.setPositiveButton(R.string.got_it, null);
            return builder.create();

        }

        @Override
        public final void onDismiss(@NonNull DialogInterface dialog) {
            super.onDismiss(dialog);

            // getActivity returns null once the fragment is detached, and the check covers that
            // case; otherwise the guide activity closes along with its dialog.
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }
}
