/*
 * Runs one of seven deferred tasks, chosen by kind, against a single untyped target. The tasks
 * call into library objects, complete a consent callback, sync a popup state, write a timestamped
 * crash stack trace to a log file, or report a billing failure. The target must match the type its
 * case casts to, or run() throws ClassCastException.
 */
package app.dispatch;

import android.text.TextUtils;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.log.AppHolder;
import app.log.TagLogger;
import app.util.FileUtils;
import app.util2.CrashHandler;
import app.billing.BillingManager;
import com.welvelix.license.ui.presenter.IabItemsQueryCallback;
import com.welvelix.license.ui.presenter.UpgradeItemsFailureHandler;
import consent.ConsentCallback;
import consent.ConsentHelper;

/**
 * Thin dispatcher for {@link Runnable}s
 */
public final class TaskRunnable implements Runnable {
    public final Object target;
    /**
     * Any kind outside 0 to 5 reaches the billing-failure branch.
     */
    public final int kind;

    public TaskRunnable(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {

            case 0: {
                ((z.g_2) this.target).a();
                break;
            }
            case 1: {
                final ConsentCallback callback = (ConsentCallback) this.target;
                boolean unusedFlag = ConsentHelper.consentEnabled;
                // A null callback is allowed and simply skipped.
                if (callback != null) {
                    callback.onComplete();
                }
                break;
            }
            case 2: {
                com.applovin.exoplayer2.ui.b_2.b((com.applovin.exoplayer2.ui.b_2) this.target);
                break;
            }
            case 3: {
                com.applovin.impl.sdk.j_2.i((com.applovin.impl.sdk.j_2) this.target);
                break;
            }
            case 4: {
                final gc.p_2 delegate = (gc.p_2) this.target;
                // The popup state is read once, so t() and the stored m both get the same value
                // even if the popup changes meanwhile.
                boolean currentState = delegate.h.isPopupShowing();
                delegate.t(currentState);
                delegate.m = currentState;
                break;
            }
            case 5: { // appends the stack trace to the crash log file
                Throwable throwable = (Throwable) this.target;
                TagLogger unused = CrashHandler.log;
                try {
                    StringWriter sw = new StringWriter();
                    PrintWriter pw = new PrintWriter(sw);
                    throwable.printStackTrace(pw);
                    // Each entry is framed by a header line with the local time in yyyy-MM-dd
                    // HH:mm:ss and a closing row of equals signs, so separate entries stay
                    // distinguishable in one file.
                    String content = "==== " + (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())).format(new Date(System.currentTimeMillis())) + " ====\n" + sw + "=============================\n";
                    if (!android.text.TextUtils.isEmpty("Crash.log")) {
                        File file = new File(CrashHandler.crashLogPath(AppHolder.application));
                        FileUtils.ensureParentDirectory(file);
                        FileUtils.writeStringToFile(file, content);
                    }
                } catch (Exception e) {
                    CrashHandler.log.error(e.getMessage(), e);
                }
                break;
            }
            default: {
                final BillingManager.ProductCallback callback = (BillingManager.ProductCallback) this.target;
                TagLogger unused = BillingManager.logger;
                BillingManager.BillingError error = BillingManager.BillingError.Misc;
                ((UpgradeItemsFailureHandler) ((IabItemsQueryCallback) callback).callback).onLoadFailed(error);
                break;
            }
        }
    }
}
