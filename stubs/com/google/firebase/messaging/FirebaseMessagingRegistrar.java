// Stand-in for Firebase Messaging's component registrar: builds the messaging stand-in.
package com.google.firebase.messaging;

public class FirebaseMessagingRegistrar {
    public static Object a(Object container) {
        return FirebaseMessaging.getInstance(container);
    }
}
