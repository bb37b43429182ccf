/*
 * Show listener for a native ad. On success it marks the helper loaded and notifies the caller. On
 * failure it clears the flag, calls onBeforeShow and adds a placeholder layout to the ad
 * container.
 */
package ads;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

import com.velvotra.core.AdsManager;

public final class NativeAdShowCallback implements AdsManager.NativeAdShowListener {

    public final NativeAdHelper helper;
    public final NativeAdHelper.Callback callback;
    public final ViewGroup containerView;
    public final FragmentActivity fragmentActivity;
    public final ViewGroup placeholderContainer;

    public NativeAdShowCallback(NativeAdHelper helper, NativeAdHelper.Callback callback, ViewGroup containerView,
                                FragmentActivity fragmentActivity, ViewGroup placeholderContainer) {
        this.helper = helper;

        this.callback = callback;

        this.containerView = containerView;
        this.fragmentActivity = fragmentActivity;
        this.placeholderContainer = placeholderContainer;
    }

    @Override
    public final void onAdShowed() {
        helper.isLoaded = true;
        callback.onAdShown();
    }

    @Override
    public final void onAdFailedToShow() {
        NativeAdHelper.log.debug("onAdFailedToShow enter");
        helper.isLoaded = false;

        // onBeforeShow is called only on this failure path, just before the placeholder is
        // inserted.
        callback.onBeforeShow();

        //设置显示占位符
        LayoutInflater inflater = LayoutInflater.from(fragmentActivity);
        // The container is passed only to resolve inflation params. The view is added explicitly
        // below with params that fill the width and wrap the height, and these replace the
        // inflated ones.
        View placeholder = inflater.inflate(R.layout.view_app_bottom_native_ad_placeholder, placeholderContainer, false);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        placeholderContainer.addView(placeholder, params);
    }
}
