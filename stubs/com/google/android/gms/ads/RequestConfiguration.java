// Stand-in for Google Mobile Ads SDK: the request configuration (child-directed flags, content rating, test devices).
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public class RequestConfiguration {
    public final int tagForChildDirectedTreatment;
    public final int tagForUnderAgeOfConsent;
    public final String maxAdContentRating;
    public final List<String> testDeviceIds;
    public final int publisherPrivacyPersonalizationState;

    public RequestConfiguration(int childDirected, int underAge, String maxAdContentRating, List<String> testDeviceIds, int personalizationState) {
        this.tagForChildDirectedTreatment = childDirected;
        this.tagForUnderAgeOfConsent = underAge;
        this.maxAdContentRating = maxAdContentRating;
        this.testDeviceIds = new ArrayList<>(testDeviceIds);
        this.publisherPrivacyPersonalizationState = personalizationState;
    }
}
