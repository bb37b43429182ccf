/*
 * Handles the result of a future that yields a Surface. A failure is only logged; on success the
 * Surface is set at index 1 of the processor's output target while holding the processor's lock.
 */
package app.callbacks;

import android.view.Surface;

import androidx.camera.core.impl.utils.futures.FutureCallback;

public final class ProcessorSurfaceCallback implements FutureCallback {
    public final ProcessingSurface processor;

    public ProcessorSurfaceCallback(ProcessingSurface parent) {
        this.processor = parent;
    }

    @Override
    public final void onFailure(Throwable th) {
        Logger.error("ProcessingSurfaceTextur", "Failed to extract Listenable<Surface>.", th);
    }

    @Override
    public final void onSuccess(Object obj) {
        Surface surface = (Surface) obj;
        synchronized (this.processor.lock) {
            this.processor.outputTarget.setSurface(1, surface);
        }
    }
}
