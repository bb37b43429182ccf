// Stand-in for Firebase Performance's session manager: one in-process session, nothing sent.
package com.google.firebase.perf.session;

import java.util.UUID;

public class SessionManager {
    private static final SessionManager instance = new SessionManager();

    public final String sessionId = UUID.randomUUID().toString();

    public static SessionManager getInstance() {
        return instance;
    }
}
