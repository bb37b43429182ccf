/*
 * Packs one of several deferred callbacks into a single object whose integer kind picks the
 * branch, so it can be replayed later either against an ads-manager listener or through the
 * one-argument a method. On dispatch, kind 0 reports a banner impression and any other kind
 * reports a rewarded event. On a, kind 2 forwards a stored exception and every other kind forwards
 * the stored pair to static helpers on r0_2.
 */
package ads.adapter;

import com.applovin.impl.hc_2;
import com.applovin.impl.r0_2;
import com.applovin.impl.s0_2;
import com.applovin.impl.vd_2;

import app.adtype.AdType;

public final class AdCallbackDispatcher implements com.velvotra.core.AdsPendingCallbacks.CallbackDispatcher, hc_2.a_2 {
    private final int kind;
    private final Object payload;
    private final Object extra;

    public AdCallbackDispatcher(int i, Object payload, Object obj) {
        this.kind = i;
        this.payload = payload;
        this.extra = obj;
    }

    /**
     * This constructor fixes kind to 1, so dispatch takes the rewarded branch, with extra passed
     * as the second argument and payload as the third.
     */
    public AdCallbackDispatcher(String extra, String payload) {
        this.kind = 1;
        this.extra = extra;
        this.payload = payload;
    }

    @Override
    public void dispatch(com.velvotra.core.AdsManager.AdsDefaultListener listener) {
        switch (kind) {
            case 0:
                BannerAdapter.BannerLoadListener loader = (BannerAdapter.BannerLoadListener) payload;
                String str = (String) extra;
                // The impression id is read from the banner load listener's callback when dispatch
                // runs, not when this object is built.
                listener.onAdShowed(AdType.Banner, str, loader.callback.impressionId);
                break;
            default:
                String str2 = (String) extra;
                String str3 = (String) payload;
                listener.onAdRewarded(AdType.Rewarded, str2, str3);
                break;
        }
    }

    @Override
    public void a(Object obj) {
        switch (kind) {
            default:
                // Every kind other than 2 lands here, including 0 and 1, so payload and extra must
                // hold the cast types or a ClassCastException is thrown.
                r0_2.m((s0_2.a_2) payload, (vd_2) extra, (s0_2) obj);
                break;
            case 2:
                Exception exp = (Exception) extra;
                s0_2 treeNode = (s0_2) obj;
                r0_2.c0((s0_2.a_2) payload, exp, treeNode);
                break;
        }
    }
}
