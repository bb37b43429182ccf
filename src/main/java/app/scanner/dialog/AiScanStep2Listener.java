/*
 * Handles the second step of the AI scan progress animation. On start it shows the first two icons
 * and hides the third. On end it marks the second icon done and starts the dialog's
 * rotationAnimator. That field must already be set when this step ends, and onCreateView sets it
 * before starting the chain.
 */
package app.scanner.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.ImageView;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

public final class AiScanStep2Listener extends AnimatorListenerAdapter {
    public final AiScanProgressDialog dialog;
    public final ImageView iconOne;
    public final ImageView iconTwo;
    public final ImageView iconThree;

    public AiScanStep2Listener(AiScanProgressDialog dialog, ImageView iconOne, ImageView iconTwo,
                               ImageView iconThree) {
        this.dialog = dialog;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        iconTwo.setImageResource(R.drawable.ic_ai_scan_progress_done);
        dialog.rotationAnimator.start();
    }

    @Override
    public void onAnimationStart(Animator animation) {
        iconOne.setVisibility(View.VISIBLE);
        iconTwo.setVisibility(View.VISIBLE);
        iconThree.setVisibility(View.INVISIBLE);
    }
}
