// Stand-in for the Google consent library (com.google.ads.consent): the consent state, kept in this process only. The user is taken to be outside the EEA, so consent is not required.
package com.google.ads.consent;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class ConsentInformation {
    private static ConsentInformation instance;

    private ConsentStatus status = ConsentStatus.UNKNOWN;

    public static synchronized ConsentInformation getInstance(Context context) {
        if (instance == null) {
            instance = new ConsentInformation();
        }
        return instance;
    }

    /** Whether the request location is in the EEA or unknown: never, here. */
    public boolean f() {
        return false;
    }

    public synchronized void setConsentStatus(ConsentStatus status, String source) {
        this.status = status;
    }

    /** Reports the stored status to the listener on the main thread. */
    public void requestConsentInfoUpdate(String[] publisherIds, ConsentInfoUpdateListener listener) {
        ConsentStatus current;
        synchronized (this) {
            current = status;
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onConsentInfoUpdated(current));
    }
}
