// Stand-in for the Facebook SDK's per-app event list (obfuscated u_2): held in memory, never sent.
package com.facebook.appevents;

import java.util.ArrayList;
import java.util.List;

public final class u_2 {
    public final List<AppEvent> events = new ArrayList<>();

    /** Adds an event. */
    public synchronized void a(AppEvent event) {
        events.add(event);
    }
}
