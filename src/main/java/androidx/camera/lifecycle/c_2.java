package androidx.camera.lifecycle;

import androidx.annotation.NonNull;

import app.adtype.AdType;
import app.ads.AdmobBannerAdListener;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.velvotra.core.AdsManager;
import com.velvotra.core.AdsPendingCallbacks;

/**
 * The app's own merged callback under this package: a selects the action, b and c are its
 * arguments.
 */
public final class c_2 implements AdsPendingCallbacks.CallbackDispatcher, TabLayoutMediator.TabConfigurationStrategy {

    public final int a;
    public final Object b;
    public final Object c;

    public c_2(int type, Object first, Object second) {
        this.a = type;
        this.b = first;
        this.c = second;
    }

    /** 1: a banner was clicked (b the banner listener, c its scene); 2: a rewarded ad (b placement, c unit id). */
    @Override
    public void dispatch(AdsManager.AdsDefaultListener listener) {
        if (a == 1) {
            AdmobBannerAdListener banner = (AdmobBannerAdListener) b;
            listener.onAdClicked(AdType.Banner, (String) c, banner.provider.loadId);
        } else {
            listener.onAdClicked(AdType.Rewarded, (String) b, (String) c);
        }
    }

    /** 4: the history tabs are titled from the string array c. */
    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        tab.setText(((String[]) c)[position]);
    }
}
