/*
 * Creates the AdMob mediation controller: each createAdProvider call returns a new AdmobAdapter
 * built from the given application and pending callbacks.
 */
package admobmediation;

import android.app.Application;

import com.velvotra.core.AdsController;
import com.velvotra.core.AdsPendingCallbacks;

import app.ads.AdmobAdapter;
import app.ads2.AdProviderFactory;

/** Makes the ads controller of AdMob mediation. */
public final class AdmobProviderFactory implements AdProviderFactory {
    @Override
    public AdsController createAdProvider(Application application, AdsPendingCallbacks pendingCallbacks) {
        return new AdmobAdapter(application, pendingCallbacks);
    }
}
