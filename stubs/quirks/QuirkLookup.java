// Stand-in for CameraX internal DeviceQuirks (same as f0.DeviceQuirks): the quirk of a type found on
// this device, or null.
package quirks;

import f0.DeviceQuirks;

public final class QuirkLookup {
    private QuirkLookup() {
    }

    public static Object get(Class<?> type) {
        return DeviceQuirks.QUIRKS.get(type);
    }
}
