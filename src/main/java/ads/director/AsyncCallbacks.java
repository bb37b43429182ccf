/*
 * Packs three objects into one callback, and their meaning depends on which interface method
 * fires; each method casts first, second and third to its own types. a forwards them with its
 * argument to r0_2.q. onNativeAdLoaded shows a loaded native ad in a container. then turns two
 * installation tasks into an opened HTTP connection for config updates.
 */
package ads.director;

import android.view.ViewGroup;

import app.configupdate.ConfigClientException;
import app.installations.AuthTokenResult;
import region.RegionUtil;

import com.velvotra.core.AdsManager;
import com.velvotra.director.AdsDebugActivity;
import com.applovin.impl.hc_2;
import com.applovin.impl.po;
import com.applovin.impl.r0_2;
import com.applovin.impl.s0_2;
import com.applovin.impl.to;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.net.HttpURLConnection;

public final class AsyncCallbacks implements AdsManager.NativeAdListener, hc_2.a_2, Continuation {

    public final Object first;
    public final Object second;
    public final Object third;

    public AsyncCallbacks(Object obj, Object obj2, Object obj3) {
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public final void a(Object object) {
        r0_2.q(
                (s0_2.a_2) this.first,
                (po) this.second,
                (to) this.third,
                (s0_2) object);
    }

    @Override // com.velvotra.core.AdsManager.NativeAdListener
    public final void onNativeAdLoaded() {
        AdsDebugActivity activity = (AdsDebugActivity) this.first;
        ViewGroup container = (ViewGroup) this.second;
        String scene = (String) this.third;
        // 0 is View.VISIBLE; the container is shown before the ad is placed in it.
        container.setVisibility(0);
        activity.nativeAd.showAd(container, RegionUtil.getInstance().getNativeAdConfig(), scene,
                new NativeAdEventLogger());
    }

    @Override
    // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        com.google.firebase.remoteconfig.internal.d_2 fetcher = (com.google.firebase.remoteconfig.internal.d_2) this.first;
        Task<AuthTokenResult> installationTokenTask = (Task<AuthTokenResult>) this.second;
        Task<String> installationIdTask = (Task<String>) this.third;

        HttpURLConnection urlConnection;
        // The token is checked before the id, so when both failed the returned exception names the
        // token.
        if (!installationTokenTask.isSuccessful()) {
            return Tasks.forException(new ConfigClientException("Firebase Installations failed to get installation auth token for config update listener connection.", installationTokenTask.getException()));
        }
        if (!installationIdTask.isSuccessful()) {
            return Tasks.forException(new ConfigClientException("Firebase Installations failed to get installation ID for config update listener connection.", installationIdTask.getException()));
        } else {
            try {
                urlConnection = (HttpURLConnection) fetcher.c().openConnection();
                String token = ((AuthTokenResult) installationTokenTask.getResult()).getToken();
                // An IOException from opening the connection or from fetcher.i is wrapped in a
                // ConfigClientException and returned as a failed task instead of thrown.
                fetcher.i(urlConnection, installationIdTask.getResult(), token);
            } catch (IOException e) {
                return Tasks.forException(new ConfigClientException("Failed to open HTTP stream connection", e));
            }
        }
        return Tasks.forResult(urlConnection);
    }

}
