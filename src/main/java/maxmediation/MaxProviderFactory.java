package maxmediation;

import android.app.Application;

import com.velvotra.core.AdsController;
import com.velvotra.core.AdsPendingCallbacks;

import ads.adapter.AdUtils;
import app.ads2.AdProviderFactory;

/** Makes the ads controller of AppLovin MAX mediation. */
public final class MaxProviderFactory implements AdProviderFactory {
    /** The factory variant; 1 is the only one used. */
    public final int variant;

    public MaxProviderFactory(int variant) {
        this.variant = variant;
    }

    @Override
    public AdsController createAdProvider(Application application, AdsPendingCallbacks pendingCallbacks) {
        return new AdUtils(application, pendingCallbacks);
    }
}
