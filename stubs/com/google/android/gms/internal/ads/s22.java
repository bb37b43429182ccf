// Stand-in for Google Mobile Ads SDK internals: com.google.android.gms.internal.ads.s22 (a plain stand-in; with no ad service here these paths are never reached).
package com.google.android.gms.internal.ads;

public class s22 implements java.util.concurrent.Executor {
    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
