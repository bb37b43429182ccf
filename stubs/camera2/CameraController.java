// Stand-in for CameraX internal Camera2CameraImpl (the camera of app.dispatch.ListRefreshController) with its device state callback.
package camera2;

import app.dispatch.ListRefreshController;

public class CameraController extends ListRefreshController {
    /** Closes the camera: it goes back to state 0 (initialized) and forgets its use-case items. */
    public void closeCamera(boolean abortInFlightCaptures) {
        debugLog("Closing camera, abortInFlightCaptures: " + abortInFlightCaptures, null);
        items.clear();
        state = 0;
    }

    /** Opens the camera device (forced: even when another client holds it); no device is opened here. */
    public void tryOpenDevice(boolean fromScheduledReopen) {
        tryOpen(fromScheduledReopen);
    }

    public void tryForceOpenDevice(boolean fromScheduledReopen) {
        tryOpenDevice(fromScheduledReopen);
    }

    /** Watches the state of one camera; this$0 is that camera. */
    public static class StateCallback {
        public final CameraController this$0;
        /** Reopen attempts so far; after maxReopens a forced open is tried. */
        public int reopenCount;
        public int maxReopens = 3;

        public StateCallback(CameraController owner) {
            this.this$0 = owner;
        }

        /** The reopen scheduled after an error; null when none is. */
        public ReopenTask pendingTask;

        public boolean canRetry() {
            return reopenCount < maxReopens;
        }

        /** A reopen of the camera, scheduled after an error; a cancelled one does nothing. */
        public static class ReopenTask {
            public final StateCallback this$1;
            public boolean cancelled;

            public ReopenTask(StateCallback owner) {
                this.this$1 = owner;
            }

            /** Runs the reopen now. */
            public void execute() {
                new app.dispatch.SwitchTaskRunnable(this, 0).run();
            }
        }
    }
}
