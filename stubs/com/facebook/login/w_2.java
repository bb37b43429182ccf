// Stand-in for the Facebook SDK's login logger (obfuscated w_2): events stay in this process.
package com.facebook.login;

import com.facebook.appevents.m_2;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class w_2 {
    public static final ScheduledExecutorService d = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "fb-login-logger");
        thread.setDaemon(true);
        return thread;
    });

    public final m_2 b;

    public w_2(m_2 logger) {
        this.b = logger;
    }
}
