// Stand-in for zhpan BannerViewPager's BaseBannerAdapter under the name the app's adapters use.
package app.recycler;

import android.view.View;

public abstract class BaseRecyclerAdapter<T, VH extends BaseViewHolder<T>> extends com.zhpan.bannerview.BaseBannerAdapter<T, VH> {
    @Override
    public abstract VH createViewHolder(View itemView);

    @Override
    public abstract void bindViewHolder(VH holder, T item);
}
