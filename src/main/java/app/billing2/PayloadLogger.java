/*
 * Wraps billing log records in an envelope message that carries the stored client info and writes
 * each envelope through a BillingLogWriter. Each log method builds a fresh envelope, copies
 * clientInfo into it, sets one payload field and writes the result. Any Throwable is logged under
 * BillingLogger and swallowed, so logging never fails the caller. The two fields are untyped and
 * their meaning depends on the constructor. Only the constructor taking client info creates a
 * writer; on instances built otherwise the casts in the log methods throw, and that failure is
 * logged like any other.
 */
package app.billing2;

import android.content.Context;

import com.google.android.gms.internal.play_billing.b7_2;
import com.google.android.gms.internal.play_billing.b8_2;
import com.google.android.gms.internal.play_billing.g7_2;
import com.google.android.gms.internal.play_billing.n7_2;
import com.google.android.gms.internal.play_billing.o2_2;
import com.google.android.gms.internal.play_billing.t7_2;
import com.google.android.gms.internal.play_billing.u7_2;
import com.google.android.gms.internal.play_billing.y6_2;
import com.google.android.gms.internal.play_billing.y7_2;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.FutureTask;

import jh.EventHandler;

import sdkcore.SdkLogger;
import sdkcore.SdkSettings;

public class PayloadLogger implements PurchaseBroadcastActions {

    /**
     * Holds a BillingLogWriter, an application context or a CountDownLatch, depending on the
     * constructor used.
     */
    public Object logSink;

    public Object clientInfo;

    public PayloadLogger(Context context, n7_2 clientInfo) {
        BillingLogWriter writer = new BillingLogWriter(context);
        this.logSink = writer;
        this.clientInfo = clientInfo;
    }

    public final void logEvent(y6_2 event) {
        // A null payload is skipped silently, without writing an envelope.
        if (event == null) {
            return;
        }
        try {
            t7_2 builder = u7_2.w();
            builder.f((n7_2) this.clientInfo);
            builder.e();
            u7_2.q((u7_2) builder.c, event);
            ((BillingLogWriter) this.logSink).write((u7_2) builder.c());
        } catch (Throwable th) {
            o2_2.g("BillingLogger", "Unable to log.", th);
        }
    }

    public final void logResponseCode(b7_2 responseCode) {
        if (responseCode == null) {
            return;
        }
        try {
            t7_2 builder = u7_2.w();
            builder.f((n7_2) this.clientInfo);
            builder.e();
            u7_2.r((u7_2) builder.c, responseCode);
            ((BillingLogWriter) this.logSink).write((u7_2) builder.c());
        } catch (Throwable th) {
            o2_2.g("BillingLogger", "Unable to log.", th);
        }
    }

    public final void logMetric(g7_2 metric) {
        // Unlike logEvent, this method has no null check.
        try {
            t7_2 builder = u7_2.w();
            builder.f((n7_2) this.clientInfo);
            builder.e();
            u7_2.s((u7_2) builder.c, metric);
            u7_2 entry = (u7_2) builder.c();
            ((BillingLogWriter) this.logSink).write(entry);
        } catch (Throwable th) {
            o2_2.g("BillingLogger", "Unable to log.", th);
        }
    }

    public final void logPurchaseEvent(y7_2 purchaseEvent) {
        try {
            BillingLogWriter writer = (BillingLogWriter) this.logSink;
            t7_2 builder = u7_2.w();
            builder.f((n7_2) this.clientInfo);
            builder.e();
            u7_2.u((u7_2) builder.c, purchaseEvent);
            writer.write((u7_2) builder.c());
        } catch (Throwable th) {
            o2_2.g("BillingLogger", "Unable to log.", th);
        }
    }

    public final void logEventDetails(b8_2 details) {
        if (details == null) {
            return;
        }
        try {
            t7_2 builder = u7_2.w();
            builder.f((n7_2) this.clientInfo);
            builder.e();
            u7_2.v((u7_2) builder.c, details);
            ((BillingLogWriter) this.logSink).write((u7_2) builder.c());
        } catch (Throwable th) {
            o2_2.g("BillingLogger", "Unable to log.", th);
        }
    }

    public PayloadLogger(Context context, EventHandler handler) {
        // Keeps the application context rather than the context passed in, so the instance does
        // not hold a short-lived context such as an activity.
        Context applicationContext = context.getApplicationContext();
        this.clientInfo = handler;
        this.logSink = applicationContext;
    }

    public PayloadLogger(SdkLogger sdkLogger) {
        // The one-count latch is stored before the task that receives this object is submitted, so
        // the latch exists whenever that task runs.
        this.logSink = new CountDownLatch(1);
        SdkSettings.getExecutor().execute(new FutureTask(new com.facebook.internal.m0_2(this, sdkLogger)));
    }

    /**
     * Base of the app's table DAOs: clientInfo holds the open helper they cast back.
     */
    public PayloadLogger(Context context, app.db.helper.DataOpenHelper openHelper) {
        this.logSink = context.getApplicationContext();
        this.clientInfo = openHelper;
    }

    /**
     * Leaves both fields null.
     */
    public PayloadLogger() {
    }
}
