// Stand-in for Firebase Performance's app-start trace: no start-up timings are recorded or sent.
package com.google.firebase.perf.metrics;

public class AppStartTrace {
    /** The clock. */
    public final Object d = new Object();
}
