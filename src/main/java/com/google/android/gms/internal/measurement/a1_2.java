package com.google.android.gms.internal.measurement;

/**
 * The event posted on the EventBus when an ad is loaded or closed.
 */
public final class a1_2 {
}
