// Stand-in for Google Mobile Ads SDK internals (obfuscated h9.q): holds the listener f told when a video ends.
package h9;

public class q_2 {
    public com.google.android.gms.internal.ads.gc0 f;
}
