// Stand-in for Google Mobile Ads SDK: a loaded native ad (NativeAd) and its assets.
package o9;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.internal.ads.y20;

import java.util.List;

public abstract class a_2 {
    /** Destroys the ad. */
    public abstract void a();

    /** The advertiser, or null. */
    public abstract String b();

    /** The body text, or null. */
    public abstract String c();

    /** The call-to-action text, or null. */
    public abstract String d();

    /** The headline. */
    public abstract String e();

    /** The icon, or null. */
    public abstract y20 f();

    /** The images. */
    public abstract List<b_2> g();

    /** The media content. */
    public abstract f9.v2_2 h();

    /** The price, or null. */
    public abstract String i();

    /** The response info. */
    public abstract ResponseInfo j();

    /** The star rating, or null. */
    public abstract Double k();

    /** The store, or null. */
    public abstract String l();

    /** Sets the listener of the ad's paid events. */
    public abstract void m(z8.n_2 listener);

    /** One image asset of a native ad. */
    public abstract static class b_2 {
        public abstract Drawable a();

        /** The scale. */
        public abstract double b();

        public abstract Uri c();
    }

    /** Told of each native ad a loader loads (OnNativeAdLoadedListener). */
    public interface c_2 {
        void onNativeAdLoaded(a_2 nativeAd);
    }
}
