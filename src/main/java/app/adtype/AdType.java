package app.adtype;

/**
 * The ad formats the app shows. The declaration order is relied on (AdsConfig.getAdUnitId switches
 * on the ordinal: 0 interstitial, 1 rewarded, 2 banner, 3 native, 4 app open).
 */
public enum AdType {
    Interstitial("Interstitial", "interstitial"),
    Rewarded("Rewarded", "rewarded"),
    Banner("Banner", "banner"),
    Native("Native", "native"),
    AppOpen("AppOpen", "app_open"),
    RewardedInterstitial("RewardedInterstitial", "rewarded_interstitial");

    private final String name;
    private final String format;

    AdType(String name, String format) {
        this.name = name;
        this.format = format;
    }

    /** The display name reported as adunit_format in revenue events. */
    public String getName() {
        return this.name;
    }

    /** The format key used in remote config lists such as OneImpressionClickAdTypes. */
    public String getFormat() {
        return this.format;
    }
}
