// Stand-in for Firebase Crashlytics internal ReportQueue (obfuscated c_2): sends reports through its transport.
package ld;

import com.google.android.datatransport.Transport;

import hd.f0_2;

public final class c_2 {
    /** The transport reports go out through. */
    public final Transport<f0_2> h;

    public c_2(Transport<f0_2> transport) {
        this.h = transport;
    }
}
