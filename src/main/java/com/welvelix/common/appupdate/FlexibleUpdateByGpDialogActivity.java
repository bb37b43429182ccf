/*
 * Hosts the flexible in-app update prompt. The activity sets an empty LinearLayout as its content
 * and shows a dialog fragment whose layout has an OK button and a cancel button. Dismissing the
 * fragment finishes the host activity, so closing the dialog also closes this screen.
 */
package com.welvelix.common.appupdate;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import click.IndexedClickListener;

import app.dialog2.ThemedAlertDialog;

import app.callback2.ActionClickListener2;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

public class FlexibleUpdateByGpDialogActivity extends AppCompatActivity {
    public static final int REQUEST_CODE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOnClickListener(new com.facebook.login.g_2(this, 4));
        setContentView(linearLayout);

        FlexibleUpdateDialogFragment fragment = new FlexibleUpdateDialogFragment();
        // Skipped on recreation because the fragment manager restores the earlier fragment;
        // showing it again would stack a second dialog.
        if (savedInstanceState == null) {
            fragment.showNamed(this, "UpdateByGpFlexibleDialogFragment");
        }
    }

    public static class FlexibleUpdateDialogFragment
            extends ThemedAlertDialog.ActivityHost<FlexibleUpdateByGpDialogActivity> {
        public static final int DEFAULT_VALUE = 0;

        @Override
        public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.dialog_update_by_gp_flexible, container, false);
            AppCompatButton okBtn = view.findViewById(R.id.btn_ok);
            okBtn.setOnClickListener(new IndexedClickListener(this, 7));

            AppCompatButton cancelBtn = view.findViewById(R.id.btn_cancel);
            cancelBtn.setOnClickListener(new ActionClickListener2(this, 3));
            return view;
        }

        @Override
        public final void onDismiss(DialogInterface dialog) {
            Activity activity = getActivity();
            // The isFinishing check avoids calling finish again on an activity that is already
            // closing.
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
            super.onDismiss(dialog);
        }
    }


}
