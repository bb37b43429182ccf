// Stand-in for Google Mobile Ads SDK internals (obfuscated f9.q2, the SDK initializer): f(context) runs under the lock e; with no ad service here it starts nothing.
package f9;

import android.content.Context;

public class q2_2 {
    public final Object e = new Object();

    public void f(Context context) {
    }
}
