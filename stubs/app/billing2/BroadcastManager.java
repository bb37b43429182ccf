// Stand-in for Play Billing internal (the purchase broadcast manager): b is the receiver of purchase updates, null until one is registered.
package app.billing2;

import com.android.billingclient.api.a_2;

import java.util.List;

public class BroadcastManager {
    public Receiver b;

    public interface Receiver {
        void c(a_2 result, List purchases);
    }
}
