/*
 * Shows a non-cancelable guide dialog with an illustration in the title area and one HTML message
 * naming the app, and finishes the host activity when the dialog is dismissed. showGuide creates
 * and shows the fragment, onCreateDialog builds the dialog, and onDismiss ends the activity.
 */
package com.welvelix.common.permissionguide.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;

import app.dialog2.ThemedAlertDialog;
import guide.BaseGuideActivity;
import permission.AppNameProvider;
import permission.PermissionUtilFactory;
import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;
import androidx.appcompat.content.res.AppCompatResources;

public class MiuiAntiKilledGuideDialogActivity extends BaseGuideActivity {
    @Override
    public final void showGuide() {
        final MiuiAntiKilledDialogFragment miuiAntiKilledDialogFragment = new MiuiAntiKilledDialogFragment();
        // Not cancelable, so the back key and outside touches do not dismiss the dialog.
        miuiAntiKilledDialogFragment.setCancelable(false);
        miuiAntiKilledDialogFragment.showNamed(this, "HowToDoDialogFragment");
    }

    public static class MiuiAntiKilledDialogFragment extends ThemedAlertDialog.ActivityHost<MiuiAntiKilledGuideDialogActivity> {
        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            final AppNameProvider appNameProvider = PermissionUtilFactory.getInstance().getAppNameProvider();
            final String appName = appNameProvider.getAppName();
            // A single formatted string rather than two joined paragraphs; it still goes through
            // Html.fromHtml so markup in the resource renders.
            String message = getString(R.string.dialog_msg_miui_how_to_anti_killed_new, appName);
            Context context = getContext();
            ThemedAlertDialog.Builder builder = new ThemedAlertDialog.Builder(context);
            // Uses a drawable as the title icon instead of a custom title layout with a callback,
            // so no view listener is set.
            builder.titleIcon = AppCompatResources.getDrawable(context, R.drawable.img_miui_anti_kill);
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
