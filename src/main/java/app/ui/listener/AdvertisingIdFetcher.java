package app.ui.listener;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.obmeren.qrcode.main.ui.activity.developer.MiscInfoDebugActivity;

import java.io.IOException;

import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;

/**
 * Fetches the advertising ID and shows it on the activity's
 * advertisingIdItem from the UI thread.
 */
public final class AdvertisingIdFetcher implements Runnable {
    /**
     * Constructs the fetcher.
     * 
     * @param activity the activity that shows the advertising ID
     */
    public AdvertisingIdFetcher(MiscInfoDebugActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MiscInfoDebugActivity activity = this.activity;
        try {
            // This call blocks on I/O, so the runnable has to run off the main thread.
            AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(activity);
            activity.googleAdId = info == null ? null : info.getId();
            // Views may only be touched on the UI thread, so the update is posted there.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Shows null if the service returned no info.
                    activity.advertisingIdItem.setComment(activity.googleAdId);
                }
            });
        } catch (IOException | GooglePlayServicesNotAvailableException | GooglePlayServicesRepairableException e) {
        }
    }

    /** Activity on which to set the advertising ID. */
    public final MiscInfoDebugActivity activity;
}
