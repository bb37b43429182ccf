package ads.adapter;

/**
 * What an AdMob app open ad is being shown for: the provider, the scene and the impression id.
 * The ad's paid events are reported under these.
 */
public final class AdmobShowCallback implements AppOpenAdProvider.AdmobAppOpenAdLoader.AdmobLoadCallback {
    public final AppOpenAdProvider provider;
    public final String scene;
    public final String placement;

    public AdmobShowCallback(AppOpenAdProvider provider, String scene, String impressionId) {
        this.provider = provider;
        this.scene = scene;
        this.placement = impressionId;
    }
}
