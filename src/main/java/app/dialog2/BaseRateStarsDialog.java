/*
 * Star-rating dialog. It inflates a layout with a rating bar, a star image, a message, an OK
 * button and a close image, and hands it to a ThemedAlertDialog builder. On every onStart the
 * rating bar is animated from 1 to 5 through RatingAnimatorListener, while RatingChangeListener
 * swaps the star image and the message as the rating changes. OK passes the rounded rating to the
 * subclass's onRated and close dismisses the dialog. The star image shows only when the smallest
 * screen width is at least 480 dp, and this is checked again on each configuration change.
 */
package app.dialog2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import app.callbacks.ActionRunnable;
import app.log.SharedInstance;
import app.util.SystemUtils;
import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

public abstract class BaseRateStarsDialog extends ThemedAlertDialog {

    public static final int defaultValue = 0;

    public ValueAnimator animator;
    public boolean animationStarted = false;

    public ImageView closeImage;

    public RatingBar ratingBar;

    public ImageView starImage;

    @Override
    public void onStart() {
        super.onStart();

        startAnimation(1);
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        View view;

        // If inflation fails, the error is logged and the fallback dialog is returned, so none of
        // the view fields below are assigned. RatingAnimatorListener skips its updates while
        // ratingBar is null.
        try {
            view = View.inflate(getContext(), R.layout.th_dialog_rate_stars, null);
        } catch (Exception e) {
            Log.e("BaseRateStars", e.getMessage(), e);
            SharedInstance.getInstance();
            return createFallbackDialog();
        }

        starImage = view.findViewById(R.id.iv_expression);
        TextView okTextView = view.findViewById(R.id.btn_primary);
        TextView titleTextView = view.findViewById(R.id.tv_title);
        TextView msgTextView = view.findViewById(R.id.tv_content);

        ratingBar = view.findViewById(R.id.ratingBar);

        // The subclass's getTitleText is formatted into the title string resource.
        titleTextView.setText(getString(R.string.th_dialog_title_rate_stars, getTitleText()));

        ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this, msgTextView));

        okTextView.setOnClickListener(v -> {
            // The rating is rounded to whole stars before onRated. For example, 3.5 becomes 4,
            // since Math.round rounds halves up.
            onRated(Math.round(ratingBar.getRating()));
        });
        okTextView.setTextColor(getContext().getResources().getColor(R.color.white));
        closeImage = view.findViewById(R.id.btn_cancel);
        closeImage.setOnClickListener(v -> {
            dismissAllowingStateLoss();
        });

        // Called only after starImage and closeImage are assigned, because it uses both.
        updateStarImageVisibility();

        ThemedAlertDialog.Builder builder = new ThemedAlertDialog.Builder(getContext());
        builder.titleMode = 8;

        builder.customView = view;

        AlertDialog dialog = builder.create();
        return dialog;
    }

    @Override
    public final void onDestroy() {
        // animator stays null until onStart has run once.
        if (animator != null) {
            animator.cancel();
        }

        super.onDestroy();
    }

    public BaseRateStarsDialog() {
        super();

        animationStarted = false;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        updateStarImageVisibility();
    }

    public abstract String getTitleText();

    public abstract void onRated(int rate);

    /**
     * Builds a linear 1-to-5 animator lasting 1000 ms per pass. A repeat of n gives n+1 passes.
     * The field is replaced each call, so onDestroy cancels only the latest animator.
     */
    public final void startAnimation(int repeat) {
        // For example, startAnimation(1) from onStart runs 1 to 5 twice, about 2000 ms in all.
        ValueAnimator animator = ValueAnimator.ofInt(1, 5);
        this.animator = animator;
        animator.setDuration(1000L);
        animator.addUpdateListener(new RatingAnimatorListener(this));
        Animator.AnimatorListener listener = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                animationStarted = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // After the last pass ends, an ActionRunnable for this dialog runs one second
                // later on the looper of the thread that ends the animation.
                new Handler().postDelayed(new ActionRunnable(BaseRateStarsDialog.this, 6), 1000L);
            }
        };
        animator.addListener(listener);
        LinearInterpolator interpolator = new LinearInterpolator();
        // Read back from the field, which still holds the animator created above.
        ValueAnimator animator2 = this.animator;
        animator2.setInterpolator(interpolator);
        animator2.setRepeatCount(repeat);
        animator2.start();
    }

    public final void updateStarImageVisibility() {
        boolean landscape = true;
        FragmentActivity activity = getActivity();
        // Counts as large only with an attached activity and a smallest width of 480 dp or more.
        // For example, 411 dp hides the star image and tints the close image gray.
        if (activity == null || !(SystemUtils.getScreenMinDp(activity) >= 480.0f)) {
            landscape = false;
        }
        if (landscape) {
            // Large screens show the star image with a white close image; small screens hide it
            // and use gray.
            starImage.setVisibility(View.VISIBLE);
            ImageView closeImage = this.closeImage;
            Context context = requireContext();
            closeImage.setColorFilter(androidx.core.content.ContextCompat.getColor(context, R.color.white));
        } else {
            starImage.setVisibility(View.GONE);
            ImageView closeImage = this.closeImage;
            Context context = requireContext();
            closeImage.setColorFilter(androidx.core.content.ContextCompat.getColor(context, R.color.gray));
        }
    }
}
