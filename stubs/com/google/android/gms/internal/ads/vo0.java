// Stand-in for an SDK-named class that holds project logic: the EventBus event posted once a permission request code has been checked.
package com.google.android.gms.internal.ads;

public final class vo0 {
    public final int a;

    public vo0(int requestCode) {
        this.a = requestCode;
    }
}
