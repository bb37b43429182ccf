// Stand-in for the Facebook SDK's AccessTokenAppIdPair: the key app events are grouped under.
package com.facebook.appevents;

public class AccessTokenAppIdPair {
    public final String accessTokenString;
    public final String applicationId;

    public AccessTokenAppIdPair(String accessTokenString, String applicationId) {
        this.accessTokenString = accessTokenString;
        this.applicationId = applicationId;
    }
}
