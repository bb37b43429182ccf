package ads;

import app.adtype.AdType;

/**
 * Impression-level revenue data of one ad impression, as reported by the mediation. String
 * fields may be null when the network does not report them.
 */
public final class IlrdInfo {
    /** The mediation, such as "admob" or "max". */
    public String adPlatform;
    /** Where the data was taken from, such as the paid-event callback. */
    public String reportFrom;
    public AdType adType;
    public String adUnitId;
    public String scene;
    public String placement;
    public String impressionId;
    /** Revenue of this impression in the currency below. */
    public double revenue;
    public String currency;
    /** How exact the revenue is (for example "estimated" or "precise"). */
    public String precision;
    public String countryCode;
    /** The ad network that served the ad. */
    public String adSource;
    public String adSourceId;
    public String networkName;
    public String networkPlacementId;
    /** The adapter credential the ad was served with, if the network reports one. */
    public String credential;

    @Override
    public String toString() {
        return "IlrdInfo{adPlatform=" + this.adPlatform + ", adType=" + this.adType + ", adUnitId=" + this.adUnitId
                + ", scene=" + this.scene + ", revenue=" + this.revenue + ", currency=" + this.currency
                + ", adSource=" + this.adSource + ", networkName=" + this.networkName + "}";
    }
}
