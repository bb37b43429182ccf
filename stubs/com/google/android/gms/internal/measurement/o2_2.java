// Stand-in for the Firebase Analytics log-event task (obfuscated o2_2): the event is sent nowhere.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public final class o2_2 implements Runnable {
    public o2_2(p1_2 client, String origin, String name, Bundle params, boolean fromApp) {
    }

    @Override
    public void run() {
    }
}
