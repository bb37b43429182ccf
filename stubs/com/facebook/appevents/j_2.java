// Stand-in for the Facebook SDK's event sender (obfuscated j_2): nothing leaves the process, so events are dropped.
package com.facebook.appevents;

public final class j_2 {
    private j_2() {
    }

    /** Sends the events of one app: there is no server, so they are discarded. */
    public static void a(a_2 accessTokenAppId, u_2 appEvents) {
        synchronized (appEvents) {
            appEvents.events.clear();
        }
    }
}
