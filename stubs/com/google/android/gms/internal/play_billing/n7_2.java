// Stand-in for Play Billing's internal client info of a log entry (obfuscated n7_2).
package com.google.android.gms.internal.play_billing;

public final class n7_2 {
}
