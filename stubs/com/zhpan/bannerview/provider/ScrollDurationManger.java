// Stand-in for zhpan BannerViewPager's ScrollDurationManger: holds the page-scroll duration (G, ms).
package com.zhpan.bannerview.provider;

public class ScrollDurationManger {
    public int G = 800;
}
