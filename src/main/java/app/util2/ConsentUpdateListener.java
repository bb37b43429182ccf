/*
 * Handles consent-info updates for a ConsentManager. It logs the reported status, and when the f
 * check on ConsentInformation returns true it rewrites the stored consent status to match the
 * user's personalized-ads preference. In every case it then records in the "main" preferences that
 * an update arrived. The other callback, a, only logs a message.
 */
package app.util2;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import app.log.TagLogger;

public final class ConsentUpdateListener implements ConsentInfoUpdateListener
{
    public final ConsentManager owner;

    public ConsentUpdateListener(ConsentManager manager)
    {
        super();
        owner = manager;
    }

    @Override
    public void onConsentInfoUpdated(ConsentStatus status)
    {
        TagLogger log = ConsentManager.log;
        log.debug("get User's consent status: " + status);

        Context appContext = owner.appContext;
        if (ConsentInformation.getInstance(appContext).f()) {
            SharedPreferences sp = appContext.getSharedPreferences("main", Context.MODE_PRIVATE);
            // A missing key counts as personalized ads allowed. A stored false for
            // "ads_allow_personalized_enabled" means only non-personalized ads are shown.
            boolean pref_show_only_non_personalized = sp == null ? false
                    : !sp.getBoolean("ads_allow_personalized_enabled", true);
            if (pref_show_only_non_personalized) {
                // The status is written only when it differs from the reported one, so a matching
                // status causes no extra write.
                if (status != ConsentStatus.NON_PERSONALIZED) {
                    ConsentInformation.getInstance(appContext).setConsentStatus(ConsentStatus.NON_PERSONALIZED, "programmatic");
                    log.debug("set User's consent status: " + ConsentStatus.NON_PERSONALIZED);
                }
            } else {
                if (status != ConsentStatus.PERSONALIZED) {
                    ConsentInformation.getInstance(appContext).setConsentStatus(ConsentStatus.PERSONALIZED, "programmatic");
                    log.debug("update User's consent status to normal");
                }
            }
        }

        // Runs after the branch above whatever its outcome, so the updated flag is set even when
        // the f check fails.
        SharedPreferences sp = appContext.getSharedPreferences("main", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp == null ? null : sp.edit();
        if (editor != null) {
            editor.putBoolean("ads_consent_updated", true);
            editor.apply();
        }
    }

    @Override
    public void a()
    {
        ConsentManager.log.debug("FailedToUpdateConsentInfo ");
    }
}
