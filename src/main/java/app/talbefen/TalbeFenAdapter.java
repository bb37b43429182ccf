/*
 * Binds TalbeFen items to the pages of a banner view. Each page uses the banner layout, wrapped in
 * a TalbeFenHolder. Binding loads the item's image URL into the holder's image with Glide and
 * shows the item's title as the description. The two detach overrides only delegate to the base
 * adapter.
 */
package app.talbefen;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

public final class TalbeFenAdapter extends BaseBannerAdapter {
    
    @Override
    public int getLayoutId() {
        return R.layout.view_pro_licenese_banner;
    }
    
    @Override
    public BaseViewHolder createViewHolder(View itemView) {
        return new TalbeFenHolder(itemView);
    }
    
    @Override
    public void bindViewHolder(BaseViewHolder viewHolder, Object data) {
        TalbeFenHolder holder = (TalbeFenHolder) viewHolder;
        TalbeFen banner = (TalbeFen) data;
        TalbeFenHolder.LOG.debug("bindData enter");
        ImageView imageView = holder.placeholder;
        imageView.setVisibility(View.VISIBLE);
        // Images are loaded only when the view's context is itself an Activity. Any other context,
        // such as a wrapping context, leaves the current image as it is.
        if (imageView.getContext() instanceof Activity) {
            Activity activity = (Activity) imageView.getContext();
            // Glide must not be started for a destroyed or finishing activity
            if (!activity.isDestroyed() && !activity.isFinishing()) {
                // The image view's current drawable serves as Glide's placeholder, so a reused
                // page keeps its previous picture until the new one arrives.
                Glide.with(activity)
                        .load(banner.getImageUrl())
                        .placeholder(imageView.getDrawable())
                        .into(imageView);
            }
        }
        holder.description.setText(banner.getTitle());
    }
    
    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow((TalbeFenHolder) holder);
    }
    
    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }
}
