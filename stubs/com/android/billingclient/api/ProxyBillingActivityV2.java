// Stand-in for Play Billing's ProxyBillingActivityV2: an activity that hands a result to its receiver (f) and finishes.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.ResultReceiver;

public class ProxyBillingActivityV2 extends Activity {
    public ResultReceiver f;
}
