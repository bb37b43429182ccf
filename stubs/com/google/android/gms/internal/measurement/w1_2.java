// Stand-in for the Firebase Analytics set-user-id task (obfuscated w1_2): kept in the client only.
package com.google.android.gms.internal.measurement;

public final class w1_2 implements Runnable {
    private final p1_2 client;
    public final String userId;

    public w1_2(p1_2 client, String userId) {
        this.client = client;
        this.userId = userId;
    }

    @Override
    public void run() {
        synchronized (client) {
            client.userId = userId;
        }
    }
}
