/*
 * Shows a non-cancelable dialog on keeping the app running in the background, with a custom title
 * layout, and finishes the host activity when the dialog is dismissed. showGuide creates and shows
 * the fragment by name, and onCreateDialog assembles the message and title.
 */
package com.welvelix.common.permissionguide.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;

import app.dialog2.ThemedAlertDialog;
import app.dispatch.CallbackRouter;
import guide.BaseGuideActivity;
import permission.AppNameProvider;
import permission.PermissionUtilFactory;
import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

public class OnePlusAntiKilledGuideDialogActivity extends BaseGuideActivity {
    @Override
    public final void showGuide() {
        final OnePlusAntiKilledDialogFragment onePlusAntiKilledDialogFragment = new OnePlusAntiKilledDialogFragment();
        // Not cancelable, so the back key and outside touches do not dismiss the dialog.
        onePlusAntiKilledDialogFragment.setCancelable(false);
        onePlusAntiKilledDialogFragment.showNamed(this, "HowToDoDialogFragment");
    }

    /**
     * Extends ActivityHost with no activity type argument, unlike the other hosts in this package.
     */
    public static class OnePlusAntiKilledDialogFragment extends ThemedAlertDialog.ActivityHost {
        public static final int DEFAULT_FLAG = 0;

        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            AppNameProvider appNameProvider = PermissionUtilFactory.getInstance().getAppNameProvider();
            // Neither paragraph takes the app name; they are joined by <br> and parsed as HTML
            // below.
            String message = getString(R.string.dialog_msg_oneplus_how_to_anti_killed_1) + "<br>" + getString(R.string.dialog_msg_oneplus_how_to_anti_killed_2);
            ThemedAlertDialog.Builder builder = new ThemedAlertDialog.Builder(getContext());
            // The provider reaches the custom title layout only through this listener, built with
            // the code 14.
            CallbackRouter titleViewListener = new CallbackRouter(appNameProvider, 14);
            builder.customViewId = R.layout.dialog_title_anti_killed_oneplus;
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
