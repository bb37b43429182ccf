// Stand-in for zhpan BannerViewPager's BaseViewHolder under the name the app's adapters use.
package app.recycler;

import android.view.View;

public class BaseViewHolder<T> extends com.zhpan.bannerview.BaseViewHolder<T> {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
