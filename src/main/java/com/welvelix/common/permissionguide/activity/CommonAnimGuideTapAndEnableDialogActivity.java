/*
 * Shows a non-cancelable themed alert dialog with a description and two tap labels over an
 * animated view. showGuide, an override from BaseGuideActivity, copies three string extras into
 * the fragment's arguments. The fragment builds a PermissionGuideTapAndEnableAnimView, fills its
 * text views, sizes it, and wraps it in a dialog with a single got-it button. Dismissing the
 * dialog finishes the activity.
 */
package com.welvelix.common.permissionguide.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvelix.common.permissionguide.view.PermissionGuideTapAndEnableAnimView;

import app.dialog2.ThemedAlertDialog;

import app.util.DensityUtils;

import guide.GuideAnimRunnable;

import guide.BaseGuideActivity;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

public class CommonAnimGuideTapAndEnableDialogActivity extends BaseGuideActivity {

    @Override
    public final void showGuide() {
        String message = getIntent().getStringExtra("Message");
        String tapOneWord = getIntent().getStringExtra("TapOneWord");
        String tapTwoWord = getIntent().getStringExtra("TapTwoWord");

        TapAndEnableDialogFragment fragment = new TapAndEnableDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("Message", message);
        bundle.putString("TapOneWord", tapOneWord);
        bundle.putString("TapTwoWord", tapTwoWord);
        fragment.setArguments(bundle);
        // Not cancelable, so back presses and touches outside the dialog do not dismiss it.
        fragment.setCancelable(false);
        fragment.showNamed(this, "CommonAnimGuideDialogFragment");
    }

    public static class TapAndEnableDialogFragment extends ThemedAlertDialog.ActivityHost<CommonAnimGuideTapAndEnableDialogActivity> {

        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            // Used without a null check, so the fragment must be created through showGuide, which
            // always sets arguments; after recreation the fragment gets its saved arguments back.
            BaseBundle bundle = getArguments();
            String message = bundle.getString("Message");
            String tapOneWord = bundle.getString("TapOneWord");
            String tapTwoWord = bundle.getString("TapTwoWord");
            Activity activity = getActivity();
            PermissionGuideTapAndEnableAnimView tapAndEnableAnimView = new PermissionGuideTapAndEnableAnimView(activity);

            Spanned messageHtml = Html.fromHtml(message);
            TextView mTvDesc;
            TextView mTvTapOne;
            TextView mTvTapTwo;
            mTvDesc = tapAndEnableAnimView.findViewById(R.id.tv_desc);
            mTvTapOne = tapAndEnableAnimView.findViewById(R.id.tv_tap_one);
            mTvTapTwo = tapAndEnableAnimView.findViewById(R.id.tv_tap_two);
            mTvDesc.setText(messageHtml);
            mTvTapOne.setText(tapOneWord);
            mTvTapTwo.setText(tapTwoWord);


            // -1 is MATCH_PARENT for the width, and the height is a fixed 350 dp converted by
            // DensityUtils.
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-1, DensityUtils.dpToPx(350.0F));
            tapAndEnableAnimView.setLayoutParams(layoutParams);
            // Posting defers the animation start until after this setup finishes and the view is
            // attached to the dialog.
            tapAndEnableAnimView.post(new GuideAnimRunnable(tapAndEnableAnimView));

            ThemedAlertDialog.Builder dialog = new ThemedAlertDialog.Builder(getContext());
            dialog.setTitle(R.string.dialog_title_how_to_do);
            dialog.customView = tapAndEnableAnimView;
            // The button is given no click action of its own.
            dialog.setPositiveButton(R.string.got_it, null);
            return dialog.create();
        }

        @Override
        public final void onDismiss(DialogInterface dialog) {
            // super runs first, then the host activity is finished so closing the guide also
            // closes its screen.
            super.onDismiss(dialog);
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }
}
