/*
 * A Glide target that shows the loaded product image and then hands it to the presenter to save,
 * keyed by the activity's raw scanned content. This happens again each time a resource becomes
 * ready.
 */
package app.callback2;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.obmeren.qrcode.main.ui.activity.ScanResultProductActivity;

public final class ProductImageTarget extends com.bumptech.glide.request.target.CustomTarget<Drawable> {
    public final ScanResultProductActivity activity;
    public final ImageView imageView;

    public ProductImageTarget(ScanResultProductActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public void onResourceReady(Drawable resource, com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
        imageView.setImageDrawable(resource);
        // Saving happens after display, using rawContent as it stands when the image arrives.
        activity.getPresenter().saveProductImage(resource, activity.rawContent);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        // Glide may reuse the loaded drawable once cleared, so the view lets go of it.
        imageView.setImageDrawable(placeholder);
    }
}
