// Stand-in for the Firebase Analytics set-consent task (obfuscated y1_2): the consent is sent nowhere.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public final class y1_2 implements Runnable {
    public y1_2(p1_2 client, Bundle consent) {
    }

    @Override
    public void run() {
    }
}
