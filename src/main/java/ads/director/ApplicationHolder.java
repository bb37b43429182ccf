package ads.director;

import android.app.Application;

/**
 * Gives the frequency limiter's listener slot the Application that AdEventListener needs for
 * unit-id lookups.
 */
public final class ApplicationHolder implements InterstitialFrequencyLimiter.FrequencyListener {
    public final Application application;

    public ApplicationHolder(Application application) {
        this.application = application;
    }
}
