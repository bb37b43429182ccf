// Stand-in for Play Billing internal (obfuscated w4.b): a listener handed a billing result.
package w4;

import com.android.billingclient.api.a_2;

public interface b_2 {
    void b(a_2 result);
}
