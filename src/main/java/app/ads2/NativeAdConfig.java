package app.ads2;

/** The layout a native ad is shown in, and the ids of its parts inside that layout. */
public final class NativeAdConfig {
    public final int layoutId;
    public final int mediaContainerId;
    public final int iconId;
    public final int titleId;
    public final int bodyId;
    public final int optionsId;
    public final int ctaButtonId;

    public NativeAdConfig(int layoutId, int mediaContainerId, int iconId, int titleId, int bodyId, int optionsId, int ctaButtonId) {
        this.layoutId = layoutId;
        this.mediaContainerId = mediaContainerId;
        this.iconId = iconId;
        this.titleId = titleId;
        this.bodyId = bodyId;
        this.optionsId = optionsId;
        this.ctaButtonId = ctaButtonId;
    }
}
