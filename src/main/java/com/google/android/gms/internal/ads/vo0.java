// The app's own event class, which the first commit names under this SDK class name: the EventBus event posted once a permission request code has been checked.
package com.google.android.gms.internal.ads;

public final class vo0 {
    public final int a;

    public vo0(int requestCode) {
        this.a = requestCode;
    }
}
