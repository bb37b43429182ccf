// Stand-in for Firebase Analytics: events go to an in-process client (a) that sends nothing anywhere.
package com.google.firebase.analytics;

import android.content.Context;
import com.google.android.gms.internal.measurement.p1_2;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.UUID;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    public final p1_2 a = new p1_2();
    private final String appInstanceId = UUID.randomUUID().toString().replace("-", "");

    public enum ConsentType {
        AD_STORAGE, ANALYTICS_STORAGE, AD_USER_DATA, AD_PERSONALIZATION
    }

    public enum ConsentStatus {
        GRANTED, DENIED
    }

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /** An id for this process only; nothing is stored. */
    public Task<String> getAppInstanceId() {
        return Tasks.forResult(appInstanceId);
    }
}
