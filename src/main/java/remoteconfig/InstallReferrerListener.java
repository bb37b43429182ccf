/*
 * Handles the referrer client's setup callback. On any response other than OK it logs the code and
 * closes the connection. On OK it reads the referrer string, hands it to
 * InstallSourceLogger.record and then closes.
 */
package remoteconfig;

import android.app.Application;
import android.os.RemoteException;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

/**
 * Reads the install referrer once the Play referrer service is connected and records the install
 * source. When the service is unavailable nothing is recorded, so the next start tries again.
 */
public final class InstallReferrerListener implements InstallReferrerStateListener {
    public final Application application;
    public final InstallReferrerClient client;

    public InstallReferrerListener(Application application, InstallReferrerClient client) {
        this.application = application;
        this.client = client;
    }

    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {
        if (responseCode != InstallReferrerClient.InstallReferrerResponse.OK) {
            InstallSourceLogger.logger.debug("Install referrer not available, response: " + responseCode);
            endConnection();
            return;
        }
        try {
            ReferrerDetails details = this.client.getInstallReferrer();
            // A null details object passes a null referrer, which sourceOf turns into "organic".
            InstallSourceLogger.record(this.application, details == null ? null : details.getInstallReferrer());
        } catch (RemoteException | RuntimeException e) {
            InstallSourceLogger.logger.error("Failed to read the install referrer", e);
        }
        endConnection();
    }

    @Override
    public void onInstallReferrerServiceDisconnected() {
        // A disconnect is only logged; nothing here connects again.
        InstallSourceLogger.logger.debug("Install referrer service disconnected");
    }

    private void endConnection() {
        try {
            this.client.endConnection();
        } catch (RuntimeException e) {
            InstallSourceLogger.logger.error(null, e);
        }
    }
}
