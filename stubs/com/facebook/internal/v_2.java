// Stand-in for the Facebook SDK's fetched app settings (obfuscated v_2): j is whether auto-logged app events are on.
package com.facebook.internal;

public final class v_2 {
    public final boolean j;

    public v_2(boolean autoLogAppEvents) {
        this.j = autoLogAppEvents;
    }
}
