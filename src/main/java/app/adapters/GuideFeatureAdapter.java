/*
 * Feeds guide feature pages to a zhpan BannerView, each page using the item_guide_feature layout.
 * bindViewHolder writes a GuideFeature's title and message string resources and its image resource
 * into the page's three views.
 */
package app.adapters;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

/**
 * Guide feature page item adapter.
 */
public final class GuideFeatureAdapter extends com.zhpan.bannerview.BaseBannerAdapter<GuideFeatureAdapter.GuideFeature, GuideFeatureAdapter.GuideFeatureViewHolder> {
    @Override
    public GuideFeatureViewHolder createViewHolder(View view) {
        return new GuideFeatureViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_guide_feature;
    }

    @Override
    public void bindViewHolder(GuideFeatureViewHolder holder, GuideFeature item) {
        // A null item leaves the holder's views as they were, so a recycled page keeps its earlier
        // content.
        if (item != null) {
            // Views are looked up once and then cached in the holder.
            SparseArray<View> views = holder.viewCache;
            View titleView = views.get(R.id.tv_guide_feature_item_title);
            // On the first bind the cache misses, so the view is found and stored under its id; if
            // the layout lacks it, null is stored and the lookup repeats on every bind.
            if (titleView == null) {
                titleView = holder.itemView.findViewById(R.id.tv_guide_feature_item_title);
                views.put(R.id.tv_guide_feature_item_title, titleView);
            }
            // The type check also skips a missing view, so a layout without this id still binds
            // the other fields without crashing.
            if (titleView instanceof TextView) {
                ((TextView) titleView).setText(item.title);
            }
            View messageView = views.get(R.id.tv_guide_feature_item_msg);
            if (messageView == null) {
                messageView = holder.itemView.findViewById(R.id.tv_guide_feature_item_msg);
                views.put(R.id.tv_guide_feature_item_msg, messageView);
            }
            if (messageView instanceof TextView) {
                ((TextView) messageView).setText(item.message);
            }
            View imageView = views.get(R.id.iv_guide_feature_item_img);
            if (imageView == null) {
                imageView = holder.itemView.findViewById(R.id.iv_guide_feature_item_img);
                views.put(R.id.iv_guide_feature_item_img, imageView);
            }
            if (imageView instanceof ImageView) {
                ((ImageView) imageView).setImageResource(item.imageRes);
            }
        }
    }

    /**
     * Holds only resource ids: imageRes is a drawable, while title and message are string
     * resources passed to setText(int).
     */
    public final static class GuideFeature {
        public final int imageRes, title, message;

        /**
         * Argument order is image, title, message; swapping two ints still compiles but shows the
         * wrong resources.
         */
        public GuideFeature(int imageRes, int titleRes, int messageRes) {
            this.imageRes = imageRes;
            title = titleRes;
            message = messageRes;
        }
    }

    public final static class GuideFeatureViewHolder extends com.zhpan.bannerview.BaseViewHolder<GuideFeature> {

        public GuideFeatureViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
