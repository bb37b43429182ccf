/*
 * Handles the last step of the AI scan progress animation. On start it makes all three icons
 * visible, and on end it shows the done mark on the third icon and writes a debug log.
 * AiScanProgressDialog gives it an endlessly repeating animator, so the end arrives only when that
 * animator is cancelled or ended.
 */
package app.scanner.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.ImageView;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

public final class AiScanStep3Listener extends AnimatorListenerAdapter {
    public final ImageView iconOne;
    public final ImageView iconTwo;
    public final ImageView iconThree;

    public AiScanStep3Listener(ImageView iconOne, ImageView iconTwo, ImageView iconThree) {
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        iconThree.setImageResource(R.drawable.ic_ai_scan_progress_done);
        AiScanProgressDialog.LOG.debug("rotate3 onAnimationEnd");
    }

    @Override
    public void onAnimationStart(Animator animation) {
        iconOne.setVisibility(View.VISIBLE);
        iconTwo.setVisibility(View.VISIBLE);
        iconThree.setVisibility(View.VISIBLE);
    }
}
