// Stand-in for Play Billing's internal log payload of event details (obfuscated b8_2).
package com.google.android.gms.internal.play_billing;

public final class b8_2 {
}
