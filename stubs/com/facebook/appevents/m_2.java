// Stand-in for the Facebook SDK's AppEventsLogger implementation (obfuscated m_2): events stay in this process.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;

public final class m_2 {
    public final Context context;
    public final String applicationId;
    public int loggedCount;

    public m_2(Context context, String applicationId) {
        this.context = context;
        this.applicationId = applicationId;
    }

    /** Logs an event with its parameters. */
    public void d(Bundle parameters, String eventName) {
        loggedCount++;
    }

    /** Logs an event with its parameters. */
    public void a(Bundle parameters, String eventName) {
        d(parameters, eventName);
    }

    /** Logs an event with its parameters. */
    public void f(String eventName, Bundle parameters) {
        d(parameters, eventName);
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
