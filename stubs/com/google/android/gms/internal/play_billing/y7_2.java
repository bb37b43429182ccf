// Stand-in for Play Billing's internal log payload of a purchase event (obfuscated y7_2).
package com.google.android.gms.internal.play_billing;

public final class y7_2 {
}
