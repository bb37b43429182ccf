package android.support.v4.media.session;

import app.codec.AdUnitConfig;
import app.codec.ScalarMode;
import app.util2.IntroUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The app's own merged helpers that the shrinker placed under this package: property maps for the
 * encoders' field descriptors, and names for small int-coded states. An instance is the intro
 * callback that the usage-permission report (MultiTaskRunnable2 case 7) is posted with.
 */
public final class a_2 implements IntroUtils.IntroCallback {

    /** Starts the property map of one field: its annotation keyed by the annotation's type. */
    public static HashMap<Class<?>, Object> d(Class<?> type, Object annotation) {
        HashMap<Class<?>, Object> properties = new HashMap<>();
        properties.put(type, annotation);
        return properties;
    }

    /** The finished, read-only copy of a field's property map. */
    public static Map<Class<?>, Object> g(Map<Class<?>, Object> properties) {
        return Collections.unmodifiableMap(new HashMap<>(properties));
    }

    /** Makes the annotation of the next field number; the previous field's map is complete and not kept. */
    public static AdUnitConfig h(Map<Class<?>, Object> previous, int tag, ScalarMode mode) {
        return new AdUnitConfig(tag, mode);
    }

    /** Name of a capture-processor state; CallbackRouter requires 2 and moves on to 3. */
    public static String k(int state) {
        switch (state) {
            case 1: return "UNINITIALIZED";
            case 2: return "SESSION_INITIALIZED";
            case 3: return "ON_CAPTURE_SESSION_STARTED";
            case 4: return "ON_CAPTURE_SESSION_ENDED";
            case 5: return "DE_INITIALIZED";
            default: return "null";
        }
    }

    /** Name of a title-bar button position for TitleButtonInfo.toString; 1 is the default. */
    public static String l(int position) {
        return position == 1 ? "Right" : position == 2 ? "Left" : "null";
    }

    /** Name of a capture failure reason; 1 is the only reason callers pass. */
    public static String m(int reason) {
        return reason == 1 ? "ERROR" : "null";
    }
}
