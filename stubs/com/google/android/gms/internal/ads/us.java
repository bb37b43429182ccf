// Stand-in for Google Mobile Ads SDK internals: com.google.android.gms.internal.ads.us (the native ad options; they are not used since no ad loads).
package com.google.android.gms.internal.ads;

public class us {
    public us(int version, boolean returnUrlsForImageAssets, int imageOrientation, boolean requestMultipleImages,
              int adChoicesPlacement, Object videoOptions, boolean customMuteThisAd, int mediaAspectRatio,
              int swipeGestureDirection, boolean tapsAllowed, int requestCustomMuteThisAd) {
    }
}
