// Stand-in for Google Mobile Ads SDK: the configuration a mediation adapter gets for a native ad (MediationNativeAdConfiguration).
package l9;

import android.content.Context;
import android.os.Bundle;

public class w_2 {
    /** The server parameters, such as "parameter". */
    public final Bundle b;
    public final Context d;

    public w_2(Context context, Bundle serverParameters) {
        this.d = context;
        this.b = serverParameters;
    }
}
