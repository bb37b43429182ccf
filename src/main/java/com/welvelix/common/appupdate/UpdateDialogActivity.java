/*
 * Shows an update dialog fragment over an otherwise empty activity and passes along the
 * LatestVersionInfo from the launching intent. The value is read from the "version_info" extra and
 * handed on under the "versionInfo" argument key, so each key must match its own side. Dismissing
 * the fragment finishes the activity.
 */
package com.welvelix.common.appupdate;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import ads.director.ScreenClickListener;

import app.mvp.Presenter;

import mvp.PresenterActivity;

import app.update.UpdateDialogFragment;

import app.notify.LatestVersionInfo;

public class UpdateDialogActivity extends PresenterActivity<Presenter> {

    public static final int REQUEST_CODE = 0;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOnClickListener(new ScreenClickListener(this, 7));
        setContentView(linearLayout);

        Intent intent = getIntent();
        LatestVersionInfo versionInfo = (LatestVersionInfo) intent.getParcelableExtra("version_info");

        ActivityUpdateDialogFragment fragment = new ActivityUpdateDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("versionInfo", versionInfo);
        fragment.setArguments(bundle);
        // Only on the first create; after recreation the fragment manager restores the dialog that
        // was already showing.
        if (savedInstanceState == null) {
            fragment.show(getSupportFragmentManager(), "UpdateDialogFragmentInDialogActivity");
        }
    }

    public static class ActivityUpdateDialogFragment extends UpdateDialogFragment {
        @Override
        public final void onDismiss(DialogInterface dialog) {
            // super runs first, then the host activity is finished so no empty screen is left
            // behind the dialog.
            super.onDismiss(dialog);
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }
}
