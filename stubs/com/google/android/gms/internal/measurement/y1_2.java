// Stand-in for the Firebase Analytics set-consent task (obfuscated y1_2): kept in the client only.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public final class y1_2 implements Runnable {
    private final p1_2 client;
    public final Bundle consent;

    public y1_2(p1_2 client, Bundle consent) {
        this.client = client;
        this.consent = consent;
    }

    @Override
    public void run() {
        synchronized (client) {
            client.consent.putAll(consent);
        }
    }
}
