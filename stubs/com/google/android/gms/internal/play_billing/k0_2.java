// Stand-in for Play Billing's internal immutable-list iterator marker (obfuscated k0_2).
package com.google.android.gms.internal.play_billing;

public final class k0_2 {
}
