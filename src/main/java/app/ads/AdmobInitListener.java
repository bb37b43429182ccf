/*
 * Completes Google Mobile Ads startup. When the SDK reports initialization, it logs each mediation
 * adapter's status, marks the owning AdmobAdapter initialized, replays any mute requested earlier,
 * and only then notifies the waiting callback.
 */
package app.ads;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Map;

import app.ads2.MediationInitCallback;

public final class AdmobInitListener implements OnInitializationCompleteListener {
    public final AdmobAdapter adapter;
    public final com.velvotra.core.AdsController.AdsNoOpListener listener;

    public AdmobInitListener(AdmobAdapter admobAdapter, MediationInitCallback mediationInitCallback) {
        adapter = admobAdapter;
        listener = mediationInitCallback;
    }

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
        AdmobAdapter admobAdapter = adapter;
        // Maps each adapter class name to its status; an entry with a null status gets only its
        // name logged.
        Map<String, d9.a_2> adapterStatusMap = initializationStatus.a();
        for (String str : adapterStatusMap.keySet()) {
            d9.a_2 value = adapterStatusMap.get(str);
            AdmobAdapter.LOG.debug("Admob initialize complete, adapterClass: " + str);
            if (value != null) {
                AdmobAdapter.LOG.debug("Description: " + value.getDescription() + ", Latency: " + value.a());
            }
        }
        // Setting the flag before the mute check lets later setDebugEnabled calls reach MobileAds
        // directly.
        admobAdapter.initialized = true;
        if (admobAdapter.muted) {
            MobileAds.setAppMuted(true);
        }
        // Called last, so the callback sees the adapter already initialized and muted as
        // requested.
        listener.onInitialized();
    }
}
