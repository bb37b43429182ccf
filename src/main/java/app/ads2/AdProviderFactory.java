package app.ads2;

import android.app.Application;

import com.velvotra.core.AdsController;
import com.velvotra.core.AdsPendingCallbacks;

/**
 * Creates the ads controller of an ad mediation.
 */
public interface AdProviderFactory {

    /**
     * Returns the controller built for the given application and pending callbacks.
     */
    AdsController createAdProvider(Application application, AdsPendingCallbacks pendingCallbacks);
}
