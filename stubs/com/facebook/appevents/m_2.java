// Stand-in for the Facebook SDK's AppEventsLogger implementation (obfuscated m_2): there is no server, so events are dropped.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;

public final class m_2 {
    public m_2(Context context, String applicationId) {
    }

    /** Logs an event with its parameters. */
    public void d(Bundle parameters, String eventName) {
    }

    /** Logs an event with its parameters. */
    public void a(Bundle parameters, String eventName) {
    }

    /** Logs an event with its parameters. */
    public void f(String eventName, Bundle parameters) {
    }

    public static final class a_2 {
        private a_2() {
        }

        /** The flush behaviour: only explicit flushes, as nothing is sent. */
        public static k_2 b() {
            return k_2.EXPLICIT_ONLY;
        }
    }
}
