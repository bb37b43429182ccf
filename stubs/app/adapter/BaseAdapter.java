// Stand-in for zhpan BannerViewPager's BaseBannerAdapter under the name the app's adapters use.
package app.adapter;

import android.view.View;

public abstract class BaseAdapter<T, VH extends BaseViewHolder<T>> extends com.zhpan.bannerview.BaseBannerAdapter<T, VH> {
    @Override
    public abstract VH createViewHolder(View itemView);

    @Override
    public abstract void bindViewHolder(VH holder, T item);
}
