/*
 * Shows a non-cancelable guide dialog with a custom title layout and an animated element, and
 * finishes the host activity when the dialog is dismissed. onCreateDialog loads the slide
 * animations and builds the dialog. onResume schedules the slide-down to start on animatedView two
 * seconds later, and onPause cancels both the running animation and the pending start. The
 * fragment passes itself and the app name provider to the title-view callback, which can reach its
 * public view and animation fields.
 */
package com.welvelix.common.permissionguide.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import app.callbacks.MultiListenerAdapter;
import app.dialog2.ThemedAlertDialog;
import guide.BaseGuideActivity;
import permission.AppNameProvider;
import permission.PermissionUtilFactory;
import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

public class MiuiOldAndHuaweiNewAntiKilledGuideDialogActivity extends BaseGuideActivity {
    @Override
    public final void showGuide() {
        final MiuiOldAndHuaweiNewAntiKilledDialogFragment miuiOldAndHuaweiNewAntiKilledDialogFragment = new MiuiOldAndHuaweiNewAntiKilledDialogFragment();
        miuiOldAndHuaweiNewAntiKilledDialogFragment.setCancelable(false);
        miuiOldAndHuaweiNewAntiKilledDialogFragment.showNamed(this, "HowToDoDialogFragment");
    }

    public static class MiuiOldAndHuaweiNewAntiKilledDialogFragment extends ThemedAlertDialog.ActivityHost<MiuiOldAndHuaweiNewAntiKilledGuideDialogActivity> {
        public static final int DEFAULT_FLAG = 0;
        public ImageView imageView;
        public Animation slideUpAnimation;
        public View animatedView;
        public Animation slideDownAnimation;
        /**
         * Plays slideDownAnimation on animatedView, so both must be set by the time it fires.
         */
        public final Runnable animationStarter = new Runnable() {
            @Override
            public final void run() {
                animatedView.startAnimation(slideDownAnimation);
            }
        };

        @Override
        public final void onResume() {
            super.onResume();
            // animatedView must be assigned before the fragment resumes, or this throws; each
            // resume posts a fresh start 2000 ms ahead.
            animatedView.postDelayed(animationStarter, 2000);
        }

        @Override
        public final void onPause() {
            // Clearing the animation and removing the pending runnable stops a start from firing
            // while paused; without this, a quick pause and resume would leave two starts queued.
            animatedView.clearAnimation();
            animatedView.removeCallbacks(animationStarter);
            super.onPause();
        }

        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            AppNameProvider appNameProvider = PermissionUtilFactory.getInstance().getAppNameProvider();
            String appName = appNameProvider.getAppName();
            String message = getString(R.string.dialog_msg_miui_how_to_anti_killed_1) + "<br>" + getString(R.string.dialog_msg_miui_how_to_anti_killed_2, appName);
            // Loaded here, before the lifecycle reaches onResume, so the delayed runnable always
            // has an animation to play.
            slideDownAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.miui_anti_killed_slide_down);
            slideUpAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.miui_anti_killed_slide_up);
            ThemedAlertDialog.Builder builder = new ThemedAlertDialog.Builder(getContext());
            // Takes the fragment itself as well as the provider, unlike the other guides, whose
            // title callbacks receive only the provider and a code.
            MultiListenerAdapter titleViewListener = new MultiListenerAdapter(this, appNameProvider);
            builder.customViewId = R.layout.dialog_title_anti_killed_miui;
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
