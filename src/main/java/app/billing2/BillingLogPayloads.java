/*
 * Builds message payloads for billing logs and a short summary string for exceptions. The two
 * result builders fill a result sub-message with the response code, the debug message and a
 * reason, then wrap it with an operation code. All three builders return null instead of throwing
 * when building fails, and they log the failure under the BillingLogger tag.
 */
package app.billing2;

import app.ui.LogHelper;

import com.google.android.gms.internal.play_billing.b7_2;
import com.google.android.gms.internal.play_billing.c7_2;
import com.google.android.gms.internal.play_billing.e7_2;
import com.google.android.gms.internal.play_billing.o2_2;
import com.google.android.gms.internal.play_billing.p4_2;
import com.google.android.gms.internal.play_billing.x6_2;
import com.google.android.gms.internal.play_billing.y6_2;

public final class BillingLogPayloads {
    /**
     * Reading this non-constant field initializes PurchaseBroadcastActions, which also runs that
     * interface's initialize() call.
     */
    public static final int DEFAULT_CODE = PurchaseBroadcastActions.INITIAL_VALUE;

    public static String getExceptionSummary(Exception exception) {
        if (exception == null) {
            return null;
        }
        String message = exception.getMessage();
        // A null message becomes an empty string, so the summary is the simple class name plus a
        // colon, for example IllegalStateException:.
        String summary = LogHelper.concat(exception.getClass().getSimpleName(), ":", message == null ? "" : message);
        int loggerState = o2_2.a;
        // Summaries are cut to at most 40 characters.
        if (summary.length() <= 40) {
            return summary;
        }
        // For example, a 55-character summary keeps only characters 0 to 39.
        return summary.substring(0, 40);
    }

    public static y6_2 createLoggingPayload(int reason, int operation, com.android.billingclient.api.a_2 result) {
        try {
            x6_2 payloadBuilder = y6_2.t();
            c7_2 resultBuilder = e7_2.u();
            int responseCode = result.a;
            // In this file e() is called before every mutation of the builder's message; keep that
            // pairing when adding fields.
            resultBuilder.e();
            e7_2.s((e7_2) resultBuilder.c, responseCode);
            String debugMessage = result.b;
            resultBuilder.e();
            e7_2.r((e7_2) resultBuilder.c, debugMessage);
            resultBuilder.f(reason);
            payloadBuilder.f(resultBuilder);
            payloadBuilder.e();
            y6_2.s((y6_2) payloadBuilder.c, operation);
            return (y6_2) payloadBuilder.c();
        } catch (Exception exception) {
            o2_2.g("BillingLogger", "Unable to create logging payload", exception);
            return null;
        }
    }

    public static y6_2 createLoggingPayloadWithMessage(int reason, int operation, com.android.billingclient.api.a_2 result, String extraMessage) {
        try {
            c7_2 resultBuilder = e7_2.u();
            int responseCode = result.a;
            resultBuilder.e();
            e7_2.s((e7_2) resultBuilder.c, responseCode);
            String debugMessage = result.b;
            resultBuilder.e();
            e7_2.r((e7_2) resultBuilder.c, debugMessage);
            resultBuilder.f(reason);
            // The extra message is set only when it is non-null; otherwise the payload has the
            // same content as one from createLoggingPayload.
            if (extraMessage != null) {
                resultBuilder.e();
                e7_2.q((e7_2) resultBuilder.c, extraMessage);
            }
            x6_2 payloadBuilder = y6_2.t();
            payloadBuilder.f(resultBuilder);
            payloadBuilder.e();
            y6_2.s((y6_2) payloadBuilder.c, operation);
            return (y6_2) payloadBuilder.c();
        } catch (Throwable th) {
            o2_2.g("BillingLogger", "Unable to create logging payload", th);
            return null;
        }
    }

    /**
     * Carries only the event code, with no result sub-message.
     */
    public static b7_2 createSimplePayload(int eventCode) {
        try {
            p4_2 payloadBuilder = b7_2.s();
            payloadBuilder.e();
            b7_2.r((b7_2) payloadBuilder.c, eventCode);
            return (b7_2) payloadBuilder.c();
        } catch (Exception exception) {
            o2_2.g("BillingLogger", "Unable to create logging payload", exception);
            return null;
        }
    }
}
