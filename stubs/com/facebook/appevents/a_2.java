// Stand-in for the Facebook SDK's AccessTokenAppIdPair under its obfuscated name.
package com.facebook.appevents;

public final class a_2 extends AccessTokenAppIdPair {
    public a_2(String accessTokenString, String applicationId) {
        super(accessTokenString, applicationId);
    }
}
