// Stand-in for Play Billing's internal helper (obfuscated o2_2): logging and response bundles.
package com.google.android.gms.internal.play_billing;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import com.android.billingclient.api.a_2;

public final class o2_2 {
    /** Lowest priority that is logged. */
    public static int a = Log.WARN;

    private o2_2() {
    }

    /** Puts the library version and the transaction id into a request bundle. */
    public static void b(String libraryVersion, long transactionId, Bundle bundle) {
        bundle.putString("playBillingLibraryVersion", libraryVersion);
        bundle.putLong("billingClientTransactionId", transactionId);
    }

    /** The billing result an activity result intent carries; no intent is an internal error. */
    public static a_2 c(Intent intent, String tag) {
        if (intent == null || intent.getExtras() == null) {
            f(tag, "Got null intent!");
            return new a_2(6, "An internal error occurred.");
        }
        Bundle extras = intent.getExtras();
        Object code = extras.get("RESPONSE_CODE");
        int responseCode = code instanceof Integer ? (Integer) code : code instanceof Long ? ((Long) code).intValue() : 6;
        return new a_2(responseCode, d(extras, tag));
    }

    /** The debug message of a response bundle, or "". */
    public static String d(Bundle bundle, String tag) {
        if (bundle == null) {
            return "";
        }
        Object message = bundle.get("DEBUG_MESSAGE");
        return message == null ? "" : message.toString();
    }

    public static void e(String tag, String message) {
        if (Log.isLoggable(tag, Log.VERBOSE)) {
            Log.v(tag, message);
        }
    }

    public static void f(String tag, String message) {
        if (Log.isLoggable(tag, Log.WARN)) {
            Log.w(tag, message);
        }
    }

    public static void g(String tag, String message, Throwable throwable) {
        if (Log.isLoggable(tag, Log.WARN)) {
            Log.w(tag, message, throwable);
        }
    }

    /** A response bundle for a result that never reached the store, with the reason it is logged under. */
    public static Bundle h(a_2 result, int logReason) {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", result.a);
        bundle.putString("DEBUG_MESSAGE", result.b);
        bundle.putInt("LOG_REASON", logReason);
        return bundle;
    }
}
