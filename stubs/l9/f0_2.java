// Stand-in for Google Mobile Ads SDK: the mapper a mediation adapter fills with a native ad's assets (UnifiedNativeAdMapper); it keeps what is set for the SDK.
package l9;

import android.view.View;

import java.util.List;
import java.util.Map;

public abstract class f0_2 {
    private String headline;
    private String body;
    private String callToAction;
    private c9.b_2 icon;
    private List<c9.b_2> images;
    private Double starRating;
    private String store;
    private String advertiser;
    private String price;
    private View adChoicesContent;
    private boolean overrideClickHandling;

    public void setHeadline(String headline) { this.headline = headline; }

    public void setBody(String body) { this.body = body; }

    public void setCallToAction(String callToAction) { this.callToAction = callToAction; }

    public void setIcon(c9.b_2 icon) { this.icon = icon; }

    public void setImages(List<c9.b_2> images) { this.images = images; }

    public void setStarRating(Double starRating) { this.starRating = starRating; }

    public void setStore(String store) { this.store = store; }

    public void setAdvertiser(String advertiser) { this.advertiser = advertiser; }

    public void setPrice(String price) { this.price = price; }

    public void setAdChoicesContent(View adChoicesContent) { this.adChoicesContent = adChoicesContent; }

    public void setOverrideClickHandling(boolean overrideClickHandling) { this.overrideClickHandling = overrideClickHandling; }

    /** Called with the rendered ad view and its asset views, so the ad can track them. */
    public void trackViews(View containerView, Map<String, View> clickableAssetViews, Map<String, View> nonClickableAssetViews) {
    }
}
