// Stand-in for the Firebase Analytics measurement client (obfuscated p1_2): runs its tasks in this process only.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import java.util.HashMap;
import java.util.Map;

public final class p1_2 {
    public String userId;
    public final Map<String, Object> userProperties = new HashMap<>();
    public final Bundle consent = new Bundle();
    public int eventCount;

    /** Runs a measurement task. */
    public void f(Runnable task) {
        task.run();
    }
}
