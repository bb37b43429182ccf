// Stand-in for the Google consent library (com.google.ads.consent): the user's consent for ads.
package com.google.ads.consent;

public enum ConsentStatus {
    UNKNOWN, NON_PERSONALIZED, PERSONALIZED
}
