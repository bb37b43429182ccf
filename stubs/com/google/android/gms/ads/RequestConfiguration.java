// Stand-in for Google Mobile Ads SDK: the request configuration (child-directed flags, content rating, test devices); no request is made, so it is not read.
package com.google.android.gms.ads;

import java.util.List;

public class RequestConfiguration {
    public RequestConfiguration(int childDirected, int underAge, String maxAdContentRating, List<String> testDeviceIds, int personalizationState) {
    }
}
