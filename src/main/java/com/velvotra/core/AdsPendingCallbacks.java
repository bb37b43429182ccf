package com.velvotra.core;

import java.util.ArrayList;
import java.util.Iterator;

public final class AdsPendingCallbacks {
    public final ArrayList callbacks = new ArrayList();

    /**
     * Hands one event to a listener. Implementations name the method differently (dispatch,
     * onEvent, invoke, call, notifyListener, ...): each name forwards to the next, so whichever
     * one a class implements is reached from dispatch. A class implements exactly one of them.
     */
    public interface CallbackDispatcher {
        default void dispatch(AdsManager.AdsDefaultListener adsDefaultListener) {
            onEvent(adsDefaultListener);
        }

        default void onEvent(AdsManager.AdsDefaultListener adsDefaultListener) {
            invoke(adsDefaultListener);
        }

        default void invoke(AdsManager.AdsDefaultListener adsDefaultListener) {
            call(adsDefaultListener);
        }

        default void call(AdsManager.AdsDefaultListener adsDefaultListener) {
            notifyListener(adsDefaultListener);
        }

        default void notifyListener(AdsManager.AdsDefaultListener adsDefaultListener) {
            dispatchCallback(adsDefaultListener);
        }

        default void dispatchCallback(AdsManager.AdsDefaultListener adsDefaultListener) {
            applyToActivity(adsDefaultListener);
        }

        default void applyToActivity(AdsManager.AdsDefaultListener adsDefaultListener) {
            notifyRewarded(adsDefaultListener);
        }

        default void notifyRewarded(AdsManager.AdsDefaultListener adsDefaultListener) {
        }
    }

    /** A dispatcher of ad events kept by the pending callbacks. */
    public interface Listener extends CallbackDispatcher {
    }

    /**
     * Calls the dispatcher once per stored listener in insertion order. Elements must be
     * AdsDefaultListener, and the list must not change during dispatch.
     */
    public final void dispatchCallbacks(CallbackDispatcher callbackDispatcher) {
        if (this.callbacks.isEmpty()) {
            return;
        }
        Iterator<AdsManager.AdsDefaultListener> it = this.callbacks.iterator();
        while (it.hasNext()) {
            AdsManager.AdsDefaultListener next = it.next();
            callbackDispatcher.dispatch(next);
        }
    }
}
