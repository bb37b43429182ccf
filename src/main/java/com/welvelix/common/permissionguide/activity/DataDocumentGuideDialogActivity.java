/*
 * Shows a dialog that points the user to the bottom button for granting document access, then
 * closes the activity once the dialog goes away. The base activity calls showGuide, the fragment
 * builds the dialog, and the fragment's onDismiss finishes its host.
 */
package com.welvelix.common.permissionguide.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import app.dialog2.ThemedAlertDialog;
import guide.BaseGuideActivity;
import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;
import androidx.appcompat.content.res.AppCompatResources;

public class DataDocumentGuideDialogActivity extends BaseGuideActivity {
    @Override
    public final void showGuide() {
        // Unlike the other guides, this fragment is left cancelable, and onDismiss still runs when
        // it is cancelled.
        new DocumentGuideDialogFragment().showNamed(this, "DocumentGuideDialogFragment");
    }

    public static class DocumentGuideDialogFragment extends ThemedAlertDialog {
        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            FragmentActivity context = getActivity();
            ThemedAlertDialog.Builder builder = new ThemedAlertDialog.Builder(context);
            builder.setTitle(R.string.dialog_title_how_to_do);
            builder.titleIcon = AppCompatResources.getDrawable(context, R.drawable.img_document_access_guide);
            builder.setMessage(R.string.dialog_msg_click_bottom_button);
            // The OK button has no listener of its own; the activity ends through onDismiss.
            builder.setPositiveButton(R.string.ok, null);
            return builder.create();
        }

        @Override
        public final void onDismiss(DialogInterface dialog) {
            super.onDismiss(dialog);
            Activity activity = getActivity();
            // getActivity() returns null once the fragment is detached, so the check avoids a null
            // dereference.
            if (activity != null) {
                activity.finish();
            }
        }
    }
}
