// Stand-in for CameraX internal DeferrableSurface: a camera output surface with a use count, closed
// once; its termination future completes when it is closed and no longer in use.
package camera;

import android.util.Size;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.atomic.AtomicInteger;

public class OutputSurface {
    public static final Size DEFAULT_SIZE = new Size(0, 0);
    /** Surfaces made, and surfaces not yet terminated. */
    public static final AtomicInteger counter = new AtomicInteger(0);
    public static final AtomicInteger decrementCounter = new AtomicInteger(0);

    public final Object lock = new Object();
    public boolean closed;
    public int useCount;
    private CallbackToFutureAdapter.Completer<Void> terminationCompleter;
    public final ListenableFuture<Void> terminationFuture = CallbackToFutureAdapter.getFuture(completer -> {
        synchronized (lock) {
            terminationCompleter = completer;
        }
        return "DeferrableSurface-termination(" + this + ")";
    });

    public OutputSurface() {
        counter.incrementAndGet();
        decrementCounter.incrementAndGet();
    }

    public void close() {
        CallbackToFutureAdapter.Completer<Void> done = null;
        synchronized (lock) {
            if (!closed) {
                closed = true;
                if (useCount == 0) {
                    done = terminationCompleter;
                    terminationCompleter = null;
                }
            }
        }
        if (done != null) {
            done.set(null);
        }
    }

    /** Closes the surface (the name some callers use). */
    public void release() {
        close();
    }

    /** Completes once the surface is closed and no longer in use. */
    public ListenableFuture<Void> releaseFuture() {
        return terminationFuture;
    }

    public boolean isClosed() {
        synchronized (lock) {
            return closed;
        }
    }

    /** Logs how many surfaces are in use and made. */
    public void logSurfaceCounts(int inUse, int total, String event) {
        android.util.Log.d("DeferrableSurface", event + "[total_surfaces=" + total + ", used_surfaces=" + inUse + "](" + this + "}");
    }
}
