package consent;

import android.widget.Toast;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;
import com.velvotra.director.AdsDebugActivity;

/** After the privacy options form of the ads debug screen: reports errors and refreshes the list. */
public final class ConsentFormCallback implements ConsentForm.OnConsentFormDismissedListener {
    public final AdsDebugActivity activity;

    public ConsentFormCallback(AdsDebugActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConsentFormDismissed(FormError error) {
        if (error != null) {
            Toast.makeText(this.activity, "Failed to show UMP form: " + error.getMessage(), Toast.LENGTH_LONG).show();
        }
        this.activity.setupDiagnosticList();
    }
}
