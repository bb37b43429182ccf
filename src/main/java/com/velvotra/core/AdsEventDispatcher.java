package com.velvotra.core;

/** Hands ad events to the listeners kept by the pending callbacks. */
public final class AdsEventDispatcher {
    private AdsEventDispatcher() {
    }

    /** One event to hand to each listener (see AdsPendingCallbacks.CallbackDispatcher). */
    public interface ListenerAction extends AdsPendingCallbacks.CallbackDispatcher {
    }
}
