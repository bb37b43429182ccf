package com.welvelix.common.permissionguide.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

/**
 * Shows the two places to tap in a settings screen (tv_tap_one, then tv_tap_two) under the
 * guide's message (tv_desc); {@link #playAnimation()} points at them one after the other.
 */
public class PermissionGuideTapAndEnableAnimView extends FrameLayout {
    private static final long STEP_MS = 800L;

    private final View tapOne;
    private final View tapTwo;
    private int step;

    private final Runnable nextStep = new Runnable() {
        @Override
        public void run() {
            if (!isAttachedToWindow()) {
                return;
            }
            tapOne.setAlpha(step == 0 ? 1f : 0.4f);
            tapTwo.setAlpha(step == 1 ? 1f : 0.4f);
            step = (step + 1) % 2;
            postDelayed(this, STEP_MS);
        }
    };

    public PermissionGuideTapAndEnableAnimView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_permission_guide_tap_and_enable_anim, this, true);
        tapOne = findViewById(R.id.tv_tap_one);
        tapTwo = findViewById(R.id.tv_tap_two);
    }

    /** Starts pointing at the two taps in turn, until the view is detached. */
    public void playAnimation() {
        removeCallbacks(nextStep);
        step = 0;
        post(nextStep);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(nextStep);
        super.onDetachedFromWindow();
    }
}
