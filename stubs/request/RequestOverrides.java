// Stand-in for CameraX internal CameraEventCallbacks: a list of session event callbacks.
package request;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class RequestOverrides {
    public final List<RequestOverride> callbacks = new ArrayList<>();

    public RequestOverrides(RequestOverride... callbacks) {
        this.callbacks.addAll(Arrays.asList(callbacks));
    }
}
