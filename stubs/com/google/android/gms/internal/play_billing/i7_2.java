// Stand-in for Play Billing's internal broadcast action kinds (obfuscated i7_2).
package com.google.android.gms.internal.play_billing;

public enum i7_2 {
    PURCHASES_UPDATED_ACTION, LOCAL_PURCHASES_UPDATED_ACTION, ALTERNATIVE_BILLING_ACTION
}
