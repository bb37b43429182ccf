/*
 * Shows a permission guide screen that plays a Lottie animation with an optional app icon, an HTML
 * description and a label, all taken from intent extras. start writes the extras under the same
 * keys that onCreate reads, so these key strings must stay in sync. Open and close transitions are
 * turned off, and the animation is cancelled in onDestroy.
 */
package com.welvelix.common.permissionguide.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;


import appinfo.AppInfo;

import permission.PermissionUtilFactory;

import mvp.PresenterActivity;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

public class CommonAnimGuideEnableDialogActivity extends PresenterActivity {
    public static final int REQUEST_CODE = 0;
    public LottieAnimationView animationView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate so the entry transition is suppressed.
        overridePendingTransition(0, 0);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_anim_guide_enable);
        animationView = findViewById(R.id.lottie_animation);

        // Missing extras give false for the icon flag and null for the strings; a null message
        // keeps the layout's default description, while a null tap word clears the label.
        boolean shouldShowAppIcon = getIntent().getBooleanExtra("ShouldShowAppIcon", false);
        String message = getIntent().getStringExtra("Message");
        String tapOneWord = getIntent().getStringExtra("TapOneWord");
        View gotItBtn = findViewById(R.id.btn_got_it);
        gotItBtn.setOnClickListener(new com.applovin.mediation.nativeAds.a_2(this, 7));

        //app icon
        ImageView appIconImageView = findViewById(R.id.iv_icon);
        TextView mTvDesc = findViewById(R.id.tv_desc);
        TextView txtTapTwo = findViewById(R.id.tv_tap_two);
        if (!shouldShowAppIcon) {
            appIconImageView.setVisibility(View.GONE);
        } else {
            appIconImageView.setVisibility(View.VISIBLE);
            // The cast assumes the provider from PermissionUtilFactory implements
            // IAppNameProvider; otherwise a ClassCastException is thrown.
            AppInfo.IAppNameProvider appNameProvider =
                    (AppInfo.IAppNameProvider) PermissionUtilFactory.getInstance().getAppNameProvider();
            appIconImageView.setImageDrawable(appNameProvider.getLauncherIcon());
        }

        if (!TextUtils.isEmpty(message)) {
            // The message is parsed as HTML, so markup such as bold tags is shown as styled text.
            mTvDesc.setText(Html.fromHtml(message));
        }
        txtTapTwo.setText(tapOneWord);

        animationView.playAnimation();
    }

    @Override
    public final void finish() {
        super.finish();
        // Applied after super.finish so the exit transition is also suppressed.
        overridePendingTransition(0, 0);
    }

    @Override
    public final void onDestroy() {
        // Null if onCreate stopped before findViewById; cancelling stops playback before the view
        // is torn down.
        if (animationView != null) {
            animationView.cancelAnimation();
        }
        super.onDestroy();
    }

    public static void start(Context context, boolean shouldShowAppIcon, String message, String tapOneWord) {
        Intent intent = new Intent(context, CommonAnimGuideEnableDialogActivity.class);
        // NEW_TASK lets callers start this screen from a non-activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("ShouldShowAppIcon", shouldShowAppIcon);
        // The cast selects the CharSequence overload, and onCreate still reads the value with
        // getStringExtra, which works because the stored object is a String.
        intent.putExtra("Message", (CharSequence) message);
        intent.putExtra("TapOneWord", tapOneWord);
        context.startActivity(intent);
    }
}
