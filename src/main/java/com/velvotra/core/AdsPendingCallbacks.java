package com.velvotra.core;

import java.util.ArrayList;
import java.util.Iterator;

public final class AdsPendingCallbacks {
    public final ArrayList callbacks = new ArrayList();

    public interface CallbackDispatcher {
        void dispatch(AdsManager.AdsDefaultListener adsDefaultListener);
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
