// Stand-in for Firebase Performance's gauge manager: no gauges are collected.
package com.google.firebase.perf.session.gauges;

public class GaugeManager {
    /** Logs the gauge metadata of a session: nothing is collected or sent. */
    public static void c(GaugeManager manager, String sessionId, Object processState) {
    }
}
