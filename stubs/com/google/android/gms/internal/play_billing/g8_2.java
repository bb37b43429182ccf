// Stand-in for the Play Store billing service interface (obfuscated g8_2): the calls the client makes.
package com.google.android.gms.internal.play_billing;

import android.os.Bundle;
import android.os.RemoteException;

public interface g8_2 {
    /** Buy intent for a product. */
    Bundle h0(int apiVersion, String packageName, String productId, String productType, Bundle extraParams) throws RemoteException;

    /** Consume a purchase (extra parameters). */
    Bundle k4(String packageName, String purchaseToken, Bundle extraParams) throws RemoteException;

    /** Consume a purchase; returns the response code. */
    int p(String packageName, String purchaseToken) throws RemoteException;
}
