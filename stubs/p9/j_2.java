// Stand-in for Google Mobile Ads SDK internals (obfuscated p9.j, a click-signal helper): d is its context, f and g the signal appenders.
package p9;

import com.google.android.gms.internal.ads.sm1;

public class j_2 {
    public Object d;
    public sm1 f;
    public sm1 g;
}
