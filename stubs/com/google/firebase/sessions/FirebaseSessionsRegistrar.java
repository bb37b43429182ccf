// Stand-in for Firebase Sessions' component registrar: no sessions are tracked, so no component is made.
package com.google.firebase.sessions;

public class FirebaseSessionsRegistrar {
    /** The sessions component: none. */
    public static Object a(Object lookup) {
        return null;
    }

    /** The sessions data component: none. */
    public static Object b(Object container) {
        return null;
    }
}
