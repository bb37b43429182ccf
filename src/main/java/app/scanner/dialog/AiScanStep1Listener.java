/*
 * Handles the first step of the AI scan progress animation. On start it shows only the first icon,
 * with the loading image. On end it swaps that icon to the done mark and starts the animator it
 * was given. AiScanProgressDialog passes the second step's animator here, so the steps run in
 * order.
 */
package app.scanner.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ImageView;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

public final class AiScanStep1Listener extends AnimatorListenerAdapter {
    public final ImageView iconOne;
    public final ImageView iconTwo;
    public final ImageView iconThree;
    public final ObjectAnimator animator;

    public AiScanStep1Listener(ImageView iconOne, ImageView iconTwo, ImageView iconThree,
                               ObjectAnimator animator) {
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.animator = animator;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        iconOne.setImageResource(R.drawable.ic_ai_scan_progress_done);
        animator.start();
    }

    @Override
    public void onAnimationStart(Animator animation) {
        iconOne.setVisibility(View.VISIBLE);
        iconOne.setImageResource(R.drawable.img_ai_scan_loading);
        iconTwo.setVisibility(View.INVISIBLE);
        iconThree.setVisibility(View.INVISIBLE);
    }
}
