/*
 * Closes a consent flow when the UMP form is dismissed. It logs any form error, then signals
 * completion to whatever listener it holds.
 */
package consent;

import android.app.Activity;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

/** Ends a consent flow when its form is dismissed, or was not needed. */
public final class ConsentFormListener implements ConsentForm.OnConsentFormDismissedListener {
    public final Activity activity;
    public final Object listener;

    public ConsentFormListener(Activity activity, Object listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onConsentFormDismissed(FormError error) {
        if (error != null) {
            ConsentHelper.LOG.warn("Consent form error: " + error.getErrorCode() + ", " + error.getMessage(), null);
        }
        // The listener is untyped: a ConsentCallback gets onComplete, a Runnable is run, and null
        // or anything else is ignored. This happens after an error too.
        if (this.listener instanceof ConsentCallback) {
            ((ConsentCallback) this.listener).onComplete();
        } else if (this.listener instanceof Runnable) {
            ((Runnable) this.listener).run();
        }
    }
}
