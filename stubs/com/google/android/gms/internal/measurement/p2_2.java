// Stand-in for the Firebase Analytics set-user-property task (obfuscated p2_2): the property is sent nowhere.
package com.google.android.gms.internal.measurement;

public final class p2_2 implements Runnable {
    public p2_2(p1_2 client, String origin, String name, Object value, boolean fromApp) {
    }

    @Override
    public void run() {
    }
}
