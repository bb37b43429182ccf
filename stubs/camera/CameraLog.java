// Stand-in for CameraX internal Logger (same as app.callbacks.Logger), under the name these callers use.
package camera;

import app.callbacks.Logger;

public final class CameraLog {
    private CameraLog() {
    }

    public static void debug(String tag, String message) {
        Logger.d(tag, message);
    }
}
