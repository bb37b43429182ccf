package ads.adapter;

import com.velvotra.core.AdsManager;
import com.velvotra.core.AdsPendingCallbacks;

import app.adtype.AdType;

/** Reports to each ad listener that a rewarded ad was closed, with its scene and impression. */
public final class SceneEvent implements AdsPendingCallbacks.CallbackDispatcher {
    public final String scene;
    public final String impressionId;

    public SceneEvent(String scene, String impressionId) {
        this.scene = scene;
        this.impressionId = impressionId;
    }

    @Override
    public void dispatch(AdsManager.AdsDefaultListener listener) {
        listener.onAdClosed(AdType.Rewarded, this.scene, this.impressionId);
    }
}
