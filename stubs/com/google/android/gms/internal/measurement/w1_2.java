// Stand-in for the Firebase Analytics set-user-id task (obfuscated w1_2): the id is sent nowhere.
package com.google.android.gms.internal.measurement;

public final class w1_2 implements Runnable {
    public w1_2(p1_2 client, String userId) {
    }

    @Override
    public void run() {
    }
}
