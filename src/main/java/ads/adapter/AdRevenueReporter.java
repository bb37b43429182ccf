/*
 * Builds one IlrdInfo per paid ad impression and passes it to every listener in the given
 * callbacks. AdMob paid events arrive through reportPaidEvent and AdMob revenue already in whole
 * units through reportRevenue. MAX revenue arrives through report or its alias reportRevenue. Each
 * path fills the fields its source supplies and ends in dispatch, which logs the info before
 * delivering it.
 */
package ads.adapter;

import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.google.android.gms.ads.ResponseInfo;
import com.velvotra.core.AdsManager;
import com.velvotra.core.AdsPendingCallbacks;

import java.util.ArrayList;
import java.util.UUID;

import ads.IlrdInfo;
import app.adtype.AdType;
import app.log.TagLogger;
import app.util.SystemUtils;

/**
 * Turns one paid ad impression (an AdMob paid event or a MAX revenue callback) into an IlrdInfo
 * and hands it to every ad listener (onIlrdInfo), where the revenue reporters pick it up.
 */
public final class AdRevenueReporter {
    public static final TagLogger LOG = new TagLogger("AdRevenueReporter");

    private AdRevenueReporter() {
    }

    /** Names an AdMob precision type: 1 estimated, 2 publisher defined, 3 exact. */
    public static String precisionName(int precisionType) {
        // Any other value, including the 0 used when a paid event has no AdValue, gives
        // "undefined".
        switch (precisionType) {
            case 1:
                return "estimated";
            case 2:
                return "publisher_defined";
            case 3:
                return "exact";
            default:
                return "undefined";
        }
    }

    /** An AdMob paid event: adValue is in micros of its currency. */
    public static void reportPaidEvent(Context context, AdType adType, String adUnitId, ResponseInfo responseInfo, z8.i_2 adValue,
                                       String placement, String scene, AdsPendingCallbacks callbacks) {
        IlrdInfo ilrd = new IlrdInfo();
        ilrd.adPlatform = "admob";
        ilrd.reportFrom = "admob_paid_event";
        ilrd.adType = adType;
        ilrd.adUnitId = adUnitId;
        ilrd.placement = placement;
        ilrd.scene = scene;
        // Each call gets its own random impression id.
        ilrd.impressionId = UUID.randomUUID().toString();
        // Micros become whole units, so 1,500,000 micros becomes 1.5. A null AdValue reports
        // revenue 0, currency null and precision "undefined".
        ilrd.revenue = adValue == null ? 0 : adValue.valueMicros / 1_000_000.0;
        ilrd.currency = adValue == null ? null : adValue.currencyCode;
        ilrd.precision = precisionName(adValue == null ? 0 : adValue.precisionType);
        ilrd.countryCode = SystemUtils.getCountryCode(context);
        ilrd.adSource = responseInfo == null ? null : responseInfo.a;
        // The network name is the same value as the ad source, taken from the response info; both
        // stay null when the response info is null.
        ilrd.networkName = ilrd.adSource;
        dispatch(ilrd, callbacks);
    }

    /** An AdMob paid event already converted to whole currency units. */
    public static void reportRevenue(Context context, AdType adType, String unitName, String adUnitId, double revenue,
                                     String precision, String scene, String placement, AdsPendingCallbacks callbacks) {
        IlrdInfo ilrd = new IlrdInfo();
        ilrd.adPlatform = "admob";
        ilrd.reportFrom = unitName;
        ilrd.adType = adType;
        ilrd.adUnitId = adUnitId;
        ilrd.scene = scene;
        ilrd.placement = placement;
        ilrd.impressionId = UUID.randomUUID().toString();
        ilrd.revenue = revenue;
        // The currency is fixed at USD, so the revenue passed in is reported as dollars, and no ad
        // source or network is filled in.
        ilrd.currency = "USD";
        ilrd.precision = precision;
        ilrd.countryCode = SystemUtils.getCountryCode(context);
        dispatch(ilrd, callbacks);
    }

    /** A MAX revenue callback: MAX reports revenue in US dollars. */
    public static void report(Context context, AdType adType, MaxAd ad, String scene, String impressionId, AdsPendingCallbacks callbacks) {
        IlrdInfo ilrd = new IlrdInfo();
        ilrd.adPlatform = "max";
        ilrd.reportFrom = "max_revenue_paid";
        ilrd.adType = adType;
        ilrd.scene = scene;
        ilrd.impressionId = impressionId;
        // A null ad reports revenue 0. On this path the ad unit id, placement and network fields
        // stay null, and the precision is always "exact".
        ilrd.revenue = ad == null ? 0 : ad.getRevenue();
        ilrd.currency = "USD";
        ilrd.precision = "exact";
        ilrd.countryCode = SystemUtils.getCountryCode(context);
        dispatch(ilrd, callbacks);
    }

    /**
     * Same as report; both names lead to one code path.
     */
    public static void reportRevenue(Context context, AdType adType, MaxAd ad, String scene, String impressionId, AdsPendingCallbacks callbacks) {
        report(context, adType, ad, scene, impressionId, callbacks);
    }

    private static void dispatch(IlrdInfo ilrd, AdsPendingCallbacks callbacks) {
        LOG.debug("Ad revenue: " + ilrd);
        // With no callbacks the info is only logged.
        if (callbacks == null) {
            return;
        }
        // Iterates a copy of the listener collection, so a listener that registers or unregisters
        // another during onIlrdInfo does not change this round.
        for (AdsManager.AdsDefaultListener listener : new ArrayList<AdsManager.AdsDefaultListener>(callbacks.callbacks)) {
            listener.onIlrdInfo(ilrd);
        }
    }
}
