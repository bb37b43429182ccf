/*
 * Keeps the star image and message of a BaseRateStarsDialog in step with its rating bar. The
 * rounded rating picks one of five star images. For ratings 1 to 5, a user change also picks the
 * message: the five-star text for 5 and the general text for 1 to 4.
 */
package app.dialog2;

import android.widget.RatingBar;
import android.widget.TextView;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {

    public RatingChangeListener(BaseRateStarsDialog owner,
                                TextView msgTextView) {
        this.owner = owner;
        this.messageView = msgTextView;
    }

    public final BaseRateStarsDialog owner;
    public final TextView messageView;

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        BaseRateStarsDialog dialog = owner;
        // Math.round maps 2.5 to 3 and 4.4 to 4. A rating of 0, or any value outside 1 to 5, falls
        // to default, which shows the five-star image and the general message even when the change
        // came from the animator.
        switch (Math.round(rating)) {
            default:
                dialog.starImage.setImageResource(R.drawable.th_img_vector_star5);
                messageView.setText(R.string.th_dialog_msg_rate_stars);
                break;
            case 1:
                dialog.starImage.setImageResource(R.drawable.th_img_vector_star1);
                // Changes made by the animator (fromUser false) leave the message as it was.
                if (fromUser) {
                    messageView.setText(R.string.th_dialog_msg_rate_stars);
                }
                break;
            case 2:
                dialog.starImage.setImageResource(R.drawable.th_img_vector_star2);
                if (fromUser) {
                    messageView.setText(R.string.th_dialog_msg_rate_stars);
                }
                break;
            case 3:
                dialog.starImage.setImageResource(R.drawable.th_img_vector_star3);
                if (fromUser) {
                    messageView.setText(R.string.th_dialog_msg_rate_stars);
                }
                break;
            case 4:
                dialog.starImage.setImageResource(R.drawable.th_img_vector_star4);
                if (fromUser) {
                    messageView.setText(R.string.th_dialog_msg_rate_stars);
                }
                break;
            case 5:
                dialog.starImage.setImageResource(R.drawable.th_img_vector_star5);
                if (fromUser) {
                    messageView.setText(R.string.th_dialog_msg_rate_stars_5_stars);
                }
                break;
        }
    }
}
