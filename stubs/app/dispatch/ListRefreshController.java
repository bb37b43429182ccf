// Stand-in for CameraX internal Camera2CameraImpl: one camera, its attached use cases and its state.
package app.dispatch;

import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import core.UseCaseRegistry;

public class ListRefreshController {
    /** 0 initialized, 1 pending open, 2 opening, 3 reopening, 4 opened, 5 configured, 6 closing, 7 released. */
    public int state;
    public final CaptureSessionHolder captureHolder = new CaptureSessionHolder();
    /** The use cases; the three names are the ones the callers use. */
    public final UseCaseRegistry useCases = new UseCaseRegistry();
    public final UseCaseRegistry useCaseState = useCases;
    public final UseCaseRegistry useCaseTracker = useCases;
    /** Whether the camera may be reopened as soon as it is free again. */
    public boolean activeResuming;
    public final List<Object> items = new ArrayList<>();
    /** Sessions being closed, each with the future of its release. */
    public final java.util.Map<OutputConfig, com.google.common.util.concurrent.ListenableFuture<Void>> closingSessions = new java.util.LinkedHashMap<>();

    public void log(String message, Throwable error) {
        Log.d("Camera2CameraImpl", message, error);
    }

    public void debugLog(String message, Throwable error) {
        log(message, error);
    }

    /** Releases a session; the future completes once it is released. */
    public com.google.common.util.concurrent.ListenableFuture<Void> createCloseFuture(OutputConfig session) {
        session.release();
        return androidx.camera.core.impl.utils.futures.Futures.immediateFuture(null);
    }

    public void refreshItems(List entries) {
        items.clear();
        items.addAll(entries);
    }

    /** The use cases, the session (rebuilt from the active use cases) and the device: there is no device here to apply them to. */
    public void refreshUseCases() {
    }

    public void refreshSession() {
    }

    public void reopen() {
    }

    public void updateSession() {
    }

    /** Opens the camera device; no device is opened here. */
    public void tryOpen(boolean fromScheduledReopen) {
        debugLog("Opening camera, scheduled reopen: " + fromScheduledReopen, null);
    }
}
