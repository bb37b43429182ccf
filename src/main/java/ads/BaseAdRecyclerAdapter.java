/*
 * RecyclerView adapter base that creates item holders by view type. Type 0 inflates the subclass's
 * layout into a NativeAdViewHolder and looks up its ad container; any other type is handed to the
 * subclass's createAdViewHolder. Subclasses supply the layout id, the container id and the holder
 * for other types.
 */
package ads;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.log.TagLogger;

public abstract class BaseAdRecyclerAdapter extends RecyclerView.Adapter<BaseAdRecyclerAdapter.AdViewHolder> {

    public static final TagLogger log = TagLogger.forClass(BaseAdRecyclerAdapter.class);

    public static class AdViewHolder extends RecyclerView.ViewHolder {

        public AdViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Abstract layer between the shared holder type and the native holder, so the two can be told
     * apart by type.
     */
    public abstract static class AbstractAdViewHolder extends AdViewHolder {

        public AbstractAdViewHolder(View itemView) {
            super(itemView);
        }
    }

    public abstract int getLayoutResId();

    public abstract int getContainerId();

    /**
     * Looks up the container by id once, when the holder is created, so binding need not search
     * the item again. findViewById returns null if the layout has no view with that id.
     */
    public static final class NativeAdViewHolder extends AbstractAdViewHolder {
        public final ViewGroup adContainer;

        public NativeAdViewHolder(View itemView, int containerId) {
            super(itemView);
            adContainer = itemView.findViewById(containerId);
        }
    }

    @Override
    public final AdViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {//type为0时，为原生广告
            // Inflating with attachToRoot false uses parent only for layout params. RecyclerView
            // attaches the item itself, and it would reject a view that already has a parent.
            return new NativeAdViewHolder(LayoutInflater.from(parent.getContext()).inflate(getLayoutResId(), parent, false), getContainerId());
        } else {
            return createAdViewHolder();
        }
    }

    @Override
    public final void onBindViewHolder(AdViewHolder holder, int position) {
        throw null;
    }

    @Override
    public final int getItemViewType(int position) {
        throw null;
    }

    public abstract AdViewHolder createAdViewHolder();

    @Override
    public final int getItemCount() {
        throw null;
    }

    @Override
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        log.debug("onDetachedFromRecyclerView enter");
        log.debug("clearNativeAds enter");
        throw null;
    }

    @Override
    public final void onViewDetachedFromWindow(AdViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        log.debug("onViewDetachedFromWindow enter");
        holder.getBindingAdapterPosition();
        throw null;
    }
}
