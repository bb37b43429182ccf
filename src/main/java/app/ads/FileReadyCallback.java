/*
 * Serves two unrelated callbacks from two untyped fields whose meaning depends on which method
 * runs. For banner dispatch, target is an AdmobBannerAdListener and source is the scene. For file
 * readiness, target is a u6.e_2.b_2 and source a u6.b_2. A mismatched pair throws
 * ClassCastException.
 */
package app.ads;

import com.velvotra.core.AdsManager;
import com.velvotra.core.AdsPendingCallbacks;
import com.facebook.internal.s0_2;

import java.io.File;

import app.adtype.AdType;

public final class FileReadyCallback implements AdsPendingCallbacks.CallbackDispatcher, t6.g_2.a_2, s0_2.a_2 {
    public final Object target;
    public final Object source;

    @Override
    public void dispatchCallback(AdsManager.AdsDefaultListener adsDefaultListener) {
        AdmobBannerAdListener listener = (AdmobBannerAdListener) this.target;
        String scene = (String) this.source;
        // The load id is read from the provider at dispatch time, so it is whichever id the latest
        // load minted.
        adsDefaultListener.onAdShowed(AdType.Banner, scene, listener.provider.loadId);
    }

    @Override
    public void a(File fileTarget) {
        u6.e_2.b_2 slave = (u6.e_2.b_2) this.target;
        u6.b_2 item = (u6.b_2) this.source;
        // Both fields are set before the optional runnable runs, so it sees the item and the file.
        slave.g = item;
        slave.f = fileTarget;
        Runnable onReady = slave.h_3;
        if (onReady != null) {
            onReady.run();
        }
    }

    public FileReadyCallback(Object obj, Object obj2) {
        this.target = obj;
        this.source = obj2;
    }
}
