/*
 * Adapts untyped owner and payload fields to six callback interfaces, each method casting them for
 * its own role. kind chooses a branch only in a() and notifyListener(); the other methods ignore
 * it. then() removes a key from a PendingSurfaces map once its task completes.
 */
package app.callbacks;

import app.ads.AdmobNativeAdProvider;
import com.velvotra.core.AdsManager;
import com.velvotra.core.AdsPendingCallbacks;
import com.applovin.impl.hc_2;
import com.applovin.impl.n5_2;
import com.applovin.impl.vb_2;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import app.adtype.AdType;
import de.PendingSurfaces;
import s8.EventUploader;
import config.ConfigLoader;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicReference;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class SurfaceCallbacks
        implements
        CallbackToFutureAdapter.Resolver,
        AdsPendingCallbacks.Listener,
        hc_2.a_2,
        vb_2.b_2,
        ConfigLoader.ConfigLoadListener,
        Continuation {

    public final int kind;
    public final Object owner;
    public final Object payload;

    public SurfaceCallbacks(int kind, Object owner, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void a(Object result) {
        // kind 3 routes to r0_2.C with an n5_2 payload; every other kind, including 2 from the
        // string constructor, goes to vb_2.d_2.b with result cast to WeakReference.
        switch (kind) {
            case 3:
                com.applovin.impl.r0_2.C((com.applovin.impl.s0_2.a_2) owner, (n5_2) payload,
                        (com.applovin.impl.s0_2) result);
                return;
            default:
                vb_2.d_2.b((vb_2.b_2) owner, payload, (WeakReference) result);
                return;
        }
    }

    @Override
    public final void notifyListener(AdsManager.AdsDefaultListener listener) {
        // kind 1 reports a native click with the placement taken from the owner listener; any
        // other kind reports an app-open show with owner cast to String.
        switch (kind) {
            case 1:
                listener.onAdClicked(AdType.Native, (String) payload,
                        ((AdmobNativeAdProvider.NativeAdListener) owner).placement);
                return;
            default:
                listener.onAdShowed(AdType.AppOpen, (String) payload, (String) owner);
        }
    }

    @Override
    public final Object runAction() {
        return ((EventUploader) owner).store.load((m8.j_2) payload);
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        ((AtomicReference) owner).set(completer);
        // Debug tag for the future, e.g. payload "cam" yields "cam-Surface".
        return (String) payload + "-Surface";
    }

    @Override
    public final Object then(Task result) {
        PendingSurfaces surfaces = (PendingSurfaces) owner;
        String key = (String) payload;
        // Locking surfaces serializes the removal with other code synchronized on the same object;
        // the task is returned unchanged so the chain continues with its result.
        synchronized (surfaces) {
            surfaces.pending.remove(key);
            return result;
        }
    }

    public SurfaceCallbacks(String payload, String owner) {
        kind = 2;
        this.payload = payload;
        this.owner = owner;
    }
}
