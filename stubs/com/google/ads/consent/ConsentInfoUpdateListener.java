// Stand-in for the Google consent library (com.google.ads.consent): told the outcome of a consent info update (a() is the failure callback).
package com.google.ads.consent;

public interface ConsentInfoUpdateListener {
    void onConsentInfoUpdated(ConsentStatus status);

    void a();
}
