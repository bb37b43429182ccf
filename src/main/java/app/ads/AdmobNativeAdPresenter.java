/*
 * Shows an already-loaded AdMob native ad inside a container the caller supplies, and tells an
 * optional show listener how it went. showAd checks three things in order: the load policy for the
 * scene, then readiness, then it renders. Before rendering it writes the scene and placement into
 * the shared platform listener, so later close, impression and click events report them. It also
 * registers a paid-event callback on the ad. destroy releases the ad and takes this presenter out
 * of the process-wide presenter stack.
 */
package app.ads;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.ads2.AdLoadPolicy;
import app.ads2.NativeAdConfig;
import app.adtype.AdType;
import app.log.TagLogger;
import com.velvotra.core.AdsManager;
import com.velvotra.core.AdsPendingCallbacks;
import com.velvotra.core.AdsPresenterStack;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.internal.ads.y20;

public final class AdmobNativeAdPresenter extends AdsManager.AbstractNativeAd<o9.a_2, Void, AdmobNativeAdProvider.NativeAdListener> {
    public final AdsManager adManager = AdsManager.getInstance();
    public final AdsPendingCallbacks provider;

    public AdmobNativeAdPresenter(AdsPendingCallbacks adsPendingCallbacks) {
        this.provider = adsPendingCallbacks;
    }

    @Override
    public final boolean isAdReady() {
        return this.nativeAd != null;
    }

    @Override
    public final void showAd(ViewGroup viewGroup, NativeAdConfig nativeAdConfig, String scene, AdsManager.NativeAdShowListener nativeAdShowListener) {
        // The policy check runs before the readiness check, so a blocked scene fails even when an
        // ad is held. Both failures call onAdFailedToShow, and a null listener is allowed.
        if (!((AdLoadPolicy) this.adManager.adPlatformFactory).canShowAd(AdType.Native, scene)) {
            LOG.debug("Skip showAd, should not show");
            if (nativeAdShowListener != null) {
                nativeAdShowListener.onAdFailedToShow();
            }
        } else if (!isAdReady()) {
            LOG.error("Native Ad is not ready, fail to show", null);
            if (nativeAdShowListener != null) {
                nativeAdShowListener.onAdFailedToShow();
            }
        } else {
            // This listener object is the one the provider created for the load. Its close and
            // impression callbacks skip dispatch while adUnitId is empty, so they only report once
            // this field has been set.
            AdmobNativeAdProvider.NativeAdListener nativeAdListener = this.platformListener;
            nativeAdListener.adUnitId = scene;
            nativeAdListener.placement = this.placement;
            o9.a_2 ad = this.nativeAd;
            ad.m(new NativeAdPresenterCallback(this, viewGroup, ad, scene, nativeAdListener.placement));
            LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
            NativeAdView nativeAdView = new NativeAdView(viewGroup.getContext());
            // Inflating with nativeAdView as the root attaches the layout to the ad view. All the
            // later findViewById lookups therefore search inside the ad view.
            View inflate = from.inflate(nativeAdConfig.layoutId, nativeAdView);
            ViewGroup viewGroup2 = (ViewGroup) inflate.findViewById(nativeAdConfig.mediaContainerId);
            // The media container id is optional. When the layout lacks it, no MediaView is
            // registered.
            if (viewGroup2 != null) {
                MediaView mediaView = new MediaView(viewGroup.getContext());
                viewGroup2.addView(mediaView);
                nativeAdView.setMediaView(mediaView);
            }
            y20 icon = ad.f();
            // The icon is optional. The icon view is only looked up and bound when the ad has an
            // icon.
            if (icon != null) {
                ImageView imageView = (ImageView) inflate.findViewById(nativeAdConfig.iconId);
                imageView.setImageDrawable(icon.b);
                nativeAdView.setIconView(imageView);
            }
            // The title, body and call-to-action ids are not null-checked, so the configured
            // layout must contain all three.
            TextView textView = (TextView) inflate.findViewById(nativeAdConfig.titleId);
            textView.setText(ad.e());
            nativeAdView.setHeadlineView(textView);
            TextView textView2 = (TextView) inflate.findViewById(nativeAdConfig.bodyId);
            textView2.setText(ad.c());
            nativeAdView.setBodyView(textView2);
            Button button = (Button) inflate.findViewById(nativeAdConfig.ctaButtonId);
            button.setText(ad.d());
            nativeAdView.setCallToActionView(button);
            // The ad is attached only after every asset view has been registered on the ad view.
            nativeAdView.setNativeAd(ad);
            // The container's previous children are removed first, so repeated shows replace the
            // ad instead of stacking ads. The container must already have layout params, because
            // their width and height are copied for the ad view.
            viewGroup.removeAllViews();
            ViewGroup.LayoutParams layoutParams = viewGroup.getLayoutParams();
            viewGroup.addView(nativeAdView, new ViewGroup.LayoutParams(layoutParams.width, layoutParams.height));
            if (nativeAdShowListener != null) {
                nativeAdShowListener.onAdShowed();
            }
        }
    }

    @Override
    public final void destroy() {
        // The held ad may be null if nothing was ever loaded. The presenter is removed from the
        // stack either way.
        o9.a_2 ad = this.nativeAd;
        if (ad != null) {
            ad.a();
        }
        AdsPresenterStack.getInstance().presenters.remove(this);
    }

    public static final TagLogger LOG = new TagLogger("AdmobNativeAdPresenter");
}
