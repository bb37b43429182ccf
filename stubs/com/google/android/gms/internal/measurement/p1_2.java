// Stand-in for the Firebase Analytics measurement client (obfuscated p1_2): runs its tasks in this process only.
package com.google.android.gms.internal.measurement;

public final class p1_2 {
    /** Runs a measurement task. */
    public void f(Runnable task) {
        task.run();
    }
}
