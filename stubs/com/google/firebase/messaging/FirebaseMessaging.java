// Stand-in for Firebase Cloud Messaging: no push service here, so no token is ever issued.
package com.google.firebase.messaging;

import android.content.Context;
import java.io.IOException;
import tokens.TokenSource;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class FirebaseMessaging {
    /** The token store, in this process only. */
    public static final com.google.firebase.messaging.a_2 o = new com.google.firebase.messaging.a_2();
    private static FirebaseMessaging instance;

    /** The app's data-collection switch. */
    public final App a = new App();
    /** The instance-id token source: none, so tokens are fetched through a(). */
    public final TokenSource b = null;
    public final Context d;
    public final FirebaseMessaging.a_2 g = new FirebaseMessaging.a_2(this);
    public final Executor h = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "firebase-messaging");
        thread.setDaemon(true);
        return thread;
    });

    public FirebaseMessaging(Context context) {
        this.d = context;
    }

    /** The instance for the given app; a Context app supplies the context. */
    public static synchronized FirebaseMessaging getInstance(Object app) {
        if (instance == null) {
            instance = new FirebaseMessaging(app instanceof Context ? (Context) app : null);
        }
        return instance;
    }

    /** Fetches the push token: there is no messaging service, so this always fails. */
    public String a() throws IOException {
        throw new IOException("SERVICE_NOT_AVAILABLE");
    }

    /** Starts a token sync; there is nothing to sync with. */
    public void d() {
    }

    public static final class App {
        /** Whether data collection is on by default: off here. */
        public boolean h() {
            return false;
        }
    }

    /** Auto-init state: c is the explicit setting, null when none was made. */
    public static final class a_2 {
        public final FirebaseMessaging this$0;
        public Boolean c;

        public a_2(FirebaseMessaging owner) {
            this.this$0 = owner;
        }

        /** Reads the setting once; nothing is stored outside the process. */
        public void a() {
        }
    }
}
