package app.callback2;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.obmeren.qrcode.main.ui.activity.ScanResultProductActivity;

public final class ProductImageTarget extends u5.f_2<Drawable> {
    public final ScanResultProductActivity activity;
    public final ImageView imageView;

    public ProductImageTarget(ScanResultProductActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    /**
     * The image is shown before the presenter is told, and the presenter also receives the
     * activity's raw scanned content.
     */
    @Override
    public void c(Object o) {
        Drawable resource = (Drawable) o;
        imageView.setImageDrawable(resource);
        activity.getPresenter().onProductImageLoaded(resource, activity.rawContent);
    }
}
