// Stand-in for Firebase Performance's session manager: one in-process instance, nothing sent.
package com.google.firebase.perf.session;

public class SessionManager {
    private static final SessionManager instance = new SessionManager();

    public static SessionManager getInstance() {
        return instance;
    }
}
