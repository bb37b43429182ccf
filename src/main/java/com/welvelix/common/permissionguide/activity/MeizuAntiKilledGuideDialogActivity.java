/*
 * Shows a non-cancelable dialog on keeping the app from being killed, with a custom title layout
 * and two paragraphs naming the app, and finishes the host activity when the dialog is dismissed.
 * showGuide creates and shows the fragment by name, and onCreateDialog builds the dialog content.
 */
package com.welvelix.common.permissionguide.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;

import app.ads.UiEventHandler;
import app.dialog2.ThemedAlertDialog;
import guide.BaseGuideActivity;
import permission.AppNameProvider;
import permission.PermissionUtilFactory;
import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

public class MeizuAntiKilledGuideDialogActivity extends BaseGuideActivity {
    @Override
    public final void showGuide() {
        final MeizuAntiKilledDialogFragment meizuAntiKilledDialogFragment = new MeizuAntiKilledDialogFragment();
        // Not cancelable, so the back key and outside touches do not dismiss the dialog.
        meizuAntiKilledDialogFragment.setCancelable(false);
        meizuAntiKilledDialogFragment.showNamed(this, "HowToDoDialogFragment");
    }

    public static class MeizuAntiKilledDialogFragment extends ThemedAlertDialog {
        public static final int DEFAULT_FLAG = 0;

        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            final AppNameProvider appNameProvider = PermissionUtilFactory.getInstance().getAppNameProvider();
            final String appName = appNameProvider.getAppName();
            // Both paragraphs take the app name as a format argument and are joined by <br> so
            // Html.fromHtml renders a line break.
            String message = getString(R.string.dialog_msg_meizu_how_to_anti_killed_1, appName)
                    + "<br>"
                    + getString(R.string.dialog_msg_meizu_how_to_anti_killed_2, appName);
            ThemedAlertDialog.Builder builder = new ThemedAlertDialog.Builder(getContext());
            // The listener gets the provider and the code 12 and is tied to the custom Meizu title
            // layout.
            UiEventHandler titleViewListener = new UiEventHandler(appNameProvider, 12);
            builder.customViewId = R.layout.dialog_title_anti_killed_meizu;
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
            // Finishing on dismiss ties the activity's lifetime to the dialog; the null check
            // covers a detached fragment.
            if (activity != null) {
                activity.finish();
            }
        }
    }
}
