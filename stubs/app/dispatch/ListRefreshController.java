// Stand-in for CameraX internal Camera2CameraImpl: one camera, its attached use cases and its state.
package app.dispatch;

import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import core.ProcessorConfigHolder;

public class ListRefreshController {
    /** 0 initialized, 1 pending open, 2 opening, 3 reopening, 4 opened, 5 configured, 6 closing, 7 released. */
    public int state;
    public final CaptureSessionHolder captureHolder = new CaptureSessionHolder();
    public final UseCaseState useCases = new UseCaseState();
    public final UseCaseState useCaseState = useCases;
    public final List<Object> items = new ArrayList<>();
    public int sessionRefreshes;
    public int reopens;

    public void log(String message, Throwable error) {
        Log.d("Camera2CameraImpl", message, error);
    }

    public void debugLog(String message, Throwable error) {
        log(message, error);
    }

    public void refreshItems(List entries) {
        items.clear();
        items.addAll(entries);
    }

    public void refreshUseCases() {
        sessionRefreshes++;
    }

    public void refreshSession() {
        sessionRefreshes++;
    }

    public void reopen() {
        reopens++;
    }

    /** The session config of each attached use case, by name. */
    public static final class UseCaseState {
        public final Map<String, ProcessorConfigHolder> configs = new LinkedHashMap<>();

        public void update(String useCase, ProcessorConfigHolder config) {
            if (configs.containsKey(useCase)) {
                configs.put(useCase, config);
            }
        }

        public void attach(String useCase, ProcessorConfigHolder config) {
            configs.put(useCase, config);
        }
    }
}
