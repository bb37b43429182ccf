/*
 * Carries one deferred call to run later. Kind 0 switches the torch through
 * TorchControl.enableTorch with a completer and the requested on/off flag. Kind 1 passes the flag,
 * a MaxAdListener and a MaxAd to gc_2.m.
 */
package app.dispatch;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.applovin.impl.gc_2;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

public final class DeferredActionRunnable implements Runnable {
    // Selects which action run() performs.
    public final int kind;
    public final boolean flag;
    public final Object first;
    public final Object second;

    /**
     * Each constructor fixes kind together with the argument types it stores, so the casts in
     * run() match what was stored.
     */
    public DeferredActionRunnable(CaptureSessionHolder.TorchControl controller, CallbackToFutureAdapter.Completer completer, boolean z) {
        this.kind = 0;
        this.first = controller;
        this.second = completer;
        this.flag = z;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((CaptureSessionHolder.TorchControl) this.first).enableTorch((CallbackToFutureAdapter.Completer) this.second, this.flag);
                return;
            default:
                gc_2.m(this.flag, (MaxAdListener) this.first, (MaxAd) this.second);
                return;
        }
    }

    public DeferredActionRunnable(boolean z, MaxAdListener maxAdListener, MaxAd maxAd) {
        this.kind = 1;
        this.flag = z;
        this.first = maxAdListener;
        this.second = maxAd;
    }
}
