/*
 * Shows a non-cancelable dialog on keeping the app from being killed, with a custom title layout,
 * and chooses its second paragraph by Android version. The host activity finishes when the dialog
 * is dismissed. showGuide creates and shows the fragment, and onCreateDialog builds the
 * version-dependent message before handing it to the builder.
 */
package com.welvelix.common.permissionguide.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;

import androidx.fragment.app.q_2;

import app.dialog2.ThemedAlertDialog;
import dispatch.AppNameCallback;
import guide.BaseGuideActivity;
import permission.AppNameProvider;
import permission.PermissionUtilFactory;
import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

public class OppoAntiKilledGuideDialogActivity extends BaseGuideActivity {
    @Override
    public final void showGuide() {
        final OppoAntiKilledDialogFragment oppoAntiKilledDialogFragment = new OppoAntiKilledDialogFragment();
        // Not cancelable, so the back key and outside touches do not dismiss the dialog.
        oppoAntiKilledDialogFragment.setCancelable(false);
        oppoAntiKilledDialogFragment.showNamed(this, "HowToDoDialogFragment");
    }

    public static class OppoAntiKilledDialogFragment extends ThemedAlertDialog.ActivityHost<OppoAntiKilledGuideDialogActivity> {
        public static final int DEFAULT_FLAG = 0;

        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            AppNameProvider appNameProvider = PermissionUtilFactory.getInstance().getAppNameProvider();
            String appName = appNameProvider.getAppName();
            // First paragraph with the app name, ending in <br> so the second paragraph starts on
            // a new line once parsed.
            String message = getString(R.string.dialog_msg_oppo_how_to_anti_killed_1, appName) + "<br>";
            // API 26 is Android 8.0: on level 25 or lower the 2_1 text is appended, on 26 and up
            // the 2_2 text, and both take the app name.
            if (Build.VERSION.SDK_INT < 26) {
                message = q_2.d(message).append(getString(R.string.dialog_msg_oppo_how_to_anti_killed_2_1, appName)).toString();
            } else {
                message = q_2.d(message).append(getString(R.string.dialog_msg_oppo_how_to_anti_killed_2_2, appName)).toString();
            }
            ThemedAlertDialog.Builder builder = new ThemedAlertDialog.Builder(getContext());
            // Listener for the custom title view, built with the provider and the code 8.
            AppNameCallback titleViewListener = new AppNameCallback(appNameProvider, 8);
            builder.customViewId = R.layout.dialog_title_anti_killed_oppo;
            builder.customViewCallback = titleViewListener;
            builder.titleAreaHeightMode = 2;
            builder.setTitle(R.string.dialog_title_how_to_anti_killed);
            builder.message = Html.fromHtml(message);
            builder.setPositiveButton(R.string.got_it, null);
            return builder.create();
        }

        @Override
        public final void onDismiss(DialogInterface dialog) {
            super.onDismiss(dialog);
            Activity activity = getActivity();
            // Null once the fragment is detached; otherwise dismissing the dialog closes the guide
            // activity.
            if (activity != null) {
                activity.finish();
            }
        }
    }
}
