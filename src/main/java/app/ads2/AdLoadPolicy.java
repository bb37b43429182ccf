package app.ads2;

import app.adtype.AdType;

/** Decides whether an ad format may load at all, and whether an ad may show in a scene. */
public interface AdLoadPolicy {
    boolean canLoadAd(AdType adType);

    boolean canShowAd(AdType adType, String scene);
}
