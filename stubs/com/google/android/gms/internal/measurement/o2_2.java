// Stand-in for the Firebase Analytics log-event task (obfuscated o2_2): counts the event, sends nothing.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public final class o2_2 implements Runnable {
    private final p1_2 client;
    public final String origin;
    public final String name;
    public final Bundle params;
    public final boolean fromApp;

    public o2_2(p1_2 client, String origin, String name, Bundle params, boolean fromApp) {
        this.client = client;
        this.origin = origin;
        this.name = name;
        this.params = params;
        this.fromApp = fromApp;
    }

    @Override
    public void run() {
        synchronized (client) {
            client.eventCount++;
        }
    }
}
