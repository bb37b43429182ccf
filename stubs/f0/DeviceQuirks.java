// Stand-in for CameraX internal: the quirks of this device by type; none are known here.
package f0;

import java.util.HashMap;
import java.util.Map;

public final class DeviceQuirks {
    /** The quirks found on this device. */
    public static final class Quirks {
        private final Map<Class<?>, Object> quirks = new HashMap<>();

        public Object get(Class<?> type) {
            return quirks.get(type);
        }
    }

    public static final Quirks QUIRKS = new Quirks();

    private DeviceQuirks() {
    }

    /** The quirk of a type found on this device, or null. */
    public static Object get(Class<?> type) {
        return QUIRKS.get(type);
    }
}
