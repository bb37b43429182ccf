// Stand-in for Google Mobile Ads SDK: the outcome of initialisation, per mediation adapter.
package com.google.android.gms.ads.initialization;

import java.util.Map;

public interface InitializationStatus {
    /** The status of each adapter by its class name. */
    Map<String, d9.a_2> a();
}
