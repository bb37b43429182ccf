// Stand-in for the Firebase Analytics set-user-property task (obfuscated p2_2): kept in the client only.
package com.google.android.gms.internal.measurement;

public final class p2_2 implements Runnable {
    private final p1_2 client;
    public final String origin;
    public final String name;
    public final Object value;
    public final boolean fromApp;

    public p2_2(p1_2 client, String origin, String name, Object value, boolean fromApp) {
        this.client = client;
        this.origin = origin;
        this.name = name;
        this.value = value;
        this.fromApp = fromApp;
    }

    @Override
    public void run() {
        synchronized (client) {
            client.userProperties.put(name, value);
        }
    }
}
