// Stand-in for Google Mobile Ads SDK internals (obfuscated f9.j1, a mediation adapter's remote interface): zze gives its description.
package f9;

import android.os.RemoteException;

public class j1_2 {
    public String zze() throws RemoteException {
        return getClass().getName();
    }
}
