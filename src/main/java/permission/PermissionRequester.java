package permission;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContracts;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import app.log.TagLogger;

/**
 * Asks for runtime permissions on behalf of a screen and reports the outcome to a callback.
 * A screen creates one in onCreate, calls {@link #register()}, and {@link #unregister()} when it is
 * destroyed; a result that arrives after unregister() is dropped.
 */
public class PermissionRequester {
    public static final TagLogger LOG = new TagLogger("PermissionRequester");
    private static final AtomicInteger NEXT_KEY = new AtomicInteger();

    /** Told whether every requested permission is granted. */
    public interface PermissionCallback {
        void onPermissionResult(boolean granted);
    }

    public interface ResultCallback extends PermissionCallback {
    }

    /** Told whether every requested permission is granted (access to a feature). */
    public interface Callback {
        void onAccessResult(boolean granted);
    }

    private interface Outcome {
        void deliver(boolean granted);
    }

    public final Context context;
    /** The app name string shown when the user is sent to the system settings. */
    public final int appNameRes;
    private final List<ActivityResultLauncher<String[]>> pending = new ArrayList<>();
    private boolean registered;

    public PermissionRequester(Context context, int appNameRes) {
        this.context = context;
        this.appNameRes = appNameRes;
    }

    public void register() {
        registered = true;
    }

    public void unregister() {
        registered = false;
        for (ActivityResultLauncher<String[]> launcher : pending) {
            launcher.unregister();
        }
        pending.clear();
    }

    public boolean hasPermissions(String[] permissions) {
        return PermissionUtils.hasPermission(context, permissions);
    }

    public void requestPermissions(String[] permissions, PermissionCallback callback, boolean showGuide, boolean suggestSettings) {
        request(permissions, callback::onPermissionResult, suggestSettings);
    }

    public void requestPermissions(String[] permissions, Callback callback, boolean showGuide, boolean suggestSettings) {
        request(permissions, callback::onAccessResult, suggestSettings);
    }

    private void request(String[] permissions, Outcome outcome, boolean suggestSettings) {
        if (hasPermissions(permissions)) {
            outcome.deliver(true);
            return;
        }
        ComponentActivity activity = findActivity(context);
        if (activity == null) {
            LOG.error("No activity to request permissions from", null);
            outcome.deliver(false);
            return;
        }
        ActivityResultRegistry registry = activity.getActivityResultRegistry();
        String key = "permission_requester_" + NEXT_KEY.incrementAndGet();
        final ActivityResultLauncher<String[]>[] holder = new ActivityResultLauncher[1];
        holder[0] = registry.register(key, new ActivityResultContracts.RequestMultiplePermissions(),
                (Map<String, Boolean> result) -> {
                    holder[0].unregister();
                    pending.remove(holder[0]);
                    // An empty result is an interrupted request (another one was in progress), not an answer.
                    if (!registered || result.isEmpty()) {
                        return;
                    }
                    boolean granted = true;
                    for (Boolean value : result.values()) {
                        granted &= Boolean.TRUE.equals(value);
                    }
                    LOG.debug("Permission result, granted: " + granted);
                    outcome.deliver(granted);
                });
        pending.add(holder[0]);
        holder[0].launch(permissions);
    }

    private static ComponentActivity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof ComponentActivity) {
                return (ComponentActivity) context;
            }
            if (context instanceof Activity) {
                return null;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
