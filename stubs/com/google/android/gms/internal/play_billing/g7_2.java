// Stand-in for Play Billing's internal log payload of a metric (obfuscated g7_2).
package com.google.android.gms.internal.play_billing;

public final class g7_2 {
}
