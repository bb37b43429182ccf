/*
 * Shows a non-cancelable dialog on keeping the app from being killed, with a custom title layout,
 * and finishes the host activity when the dialog is dismissed. showGuide creates the fragment and
 * shows it by name, onCreateDialog assembles the builder, and onDismiss ends the activity.
 */
package com.welvelix.common.permissionguide.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;

import app.dialog2.ThemedAlertDialog;
import app.dispatch.TokenConsumeListener;
import guide.BaseGuideActivity;
import permission.AppNameProvider;
import permission.PermissionUtilFactory;
import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

public class HuaweiAntiKilledGuideDialogActivity extends BaseGuideActivity {
    @Override
    public final void showGuide() {
        final HuaweiAntiKilledDialogFragment huaweiAntiKilledDialogFragment = new HuaweiAntiKilledDialogFragment();
        // Not cancelable, so the back key and outside touches do not dismiss the dialog.
        huaweiAntiKilledDialogFragment.setCancelable(false);
        huaweiAntiKilledDialogFragment.showNamed(this, "HowToDoDialogFragment");
    }

    public static class HuaweiAntiKilledDialogFragment extends ThemedAlertDialog {
        public static final int DEFAULT_FLAG = 0;

        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            AppNameProvider appNameProvider = PermissionUtilFactory.getInstance().getAppNameProvider();
            // Two paragraphs joined with an HTML <br>, which Html.fromHtml below turns into a line
            // break; neither is formatted with the app name here.
            String message = getString(R.string.dialog_msg_huawei_how_to_anti_killed_1) + "<br>" + getString(R.string.dialog_msg_huawei_how_to_anti_killed_2);
            ThemedAlertDialog.Builder builder = new ThemedAlertDialog.Builder(getContext());
            TokenConsumeListener titleViewListener = new TokenConsumeListener(appNameProvider);
            builder.customViewId = R.layout.dialog_title_anti_killed_huawei;
            // The custom title layout is paired with a listener holding the app name provider, the
            // only place the provider reaches this dialog.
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
            // activity with it.
            if (activity != null) {
                activity.finish();
            }
        }
    }
}
