/*
 * Adapts one owner/argument pair to five unrelated callback interfaces, and each method casts the
 * two fields to the types its own interface needs. An instance therefore only works through the
 * interface its constructor arguments were chosen for; a method whose casts don't match the stored
 * objects throws ClassCastException. The richest path, onNativeAdLoaded, caches a loaded native ad
 * on its provider and notifies registered listeners. If a matching presenter is waiting on the
 * shared stack, it also hands the ad straight to that presenter.
 */
package app.callbacks;

import android.os.SystemClock;

import app.ads.AdmobNativeAdPresenter;
import app.ads.AdmobNativeAdProvider;
import contract.BrowserPresenter;
import com.velvotra.core.AdsManager;
import com.velvotra.core.AdsPendingCallbacks;
import com.velvotra.core.AdsPresenterStack;
import com.applovin.impl.h4_2;
import com.aldaren.ui.activity.WebBrowserActivity;
import com.aldaren.ui.view.BrowserMessageBar;

import app.adtype.AdType;
import mvp.PresenterActivity;
import tabs.TabHistoryEntry;

import java.util.ArrayList;
import java.util.Stack;
import java.util.concurrent.atomic.AtomicReference;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class ActionCallbacks
        implements
        CallbackToFutureAdapter.Resolver,
        o9.a_2.c_2,
        AdsPendingCallbacks.Listener,
        h4_2.c_2,
        BrowserMessageBar.Listener {

    public final Object owner;
    public final Object argument;

    public ActionCallbacks(Object owner, Object argument) {
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final void a(h4_2.b_2 responseInfo) {
        h4_2.e((h4_2) owner, (h4_2.c_2) argument, responseInfo);
    }

    @Override
    public final void notifyListener(AdsManager.AdsDefaultListener listener) {
        // argument goes first and owner second; both are Strings, so swapping them at construction
        // would compile but report the wrong values.
        listener.onAdShowed(AdType.Native, (String) argument, (String) owner);
    }

    @Override
    public final void onAction() {
        PresenterActivity activity = (WebBrowserActivity) owner;
        TabHistoryEntry entry = (TabHistoryEntry) argument;
        ((BrowserPresenter) activity.getPresenter()).saveAndSend(entry.id, null, entry.url);
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        ((AtomicReference) owner).set(completer);
        // Storing the completer first lets other code complete or cancel the future later; the
        // returned string is the future's debug tag, e.g. argument "load" gives
        // "load-cancellation".
        return (String) argument + "-cancellation";
    }

    @Override
    public final void onNativeAdLoaded(o9.a_2 nativeAd) {
        AdmobNativeAdProvider provider = (AdmobNativeAdProvider) owner;
        AdmobNativeAdProvider.NativeAdListener admobAdListener = (AdmobNativeAdProvider.NativeAdListener) argument;

        AdmobNativeAdProvider.logger.debug("==> onAdLoaded");
        provider.nativeAd = nativeAd;
        provider.listener = admobAdListener;
        provider.retryPolicy.reset();
        // elapsedRealtime counts monotonically since boot, so later age checks on this value are
        // unaffected by wall-clock changes.
        provider.lastLoadTimeMillis = SystemClock.elapsedRealtime();
        provider.loadingStartMillis = 0L;

        ArrayList callbacks = provider.context.callbacks;
        if (!callbacks.isEmpty()) {
            for (AdsManager.AdsDefaultListener listener : (ArrayList<AdsManager.AdsDefaultListener>) callbacks) {
                listener.onAdLoaded(AdType.Native);
            }
        }
        // Hand the loaded ad to the presenter waiting on top of the stack, if any
        Stack<AdsManager.NativeAdPresenter> presenterStack = AdsPresenterStack.getInstance().presenters;
        AdsManager.NativeAdPresenter adPresenter;
        if (presenterStack.isEmpty()) {
            adPresenter = null;
        } else {
            // pop removes the top presenter even when it is not an AdmobNativeAdPresenter; in that
            // case that presenter is dropped and the ad stays cached on the provider.
            adPresenter = presenterStack.pop();
        }
        if (adPresenter instanceof AdmobNativeAdPresenter) {
            ((AdmobNativeAdPresenter) adPresenter).onAdLoaded(nativeAd, null, admobAdListener);

            // The ad now belongs to the presenter, so the provider forgets it and immediately
            // starts loading a replacement.
            provider.nativeAd = null;
            provider.listener = null;

            provider.doLoadAd();
        }
    }
}
