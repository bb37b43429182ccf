// Stand-in for CameraX internal CameraCharacteristicsCompat: a camera's characteristics, each value read once.
package compat;

import android.hardware.camera2.CameraCharacteristics;

import java.util.HashMap;
import java.util.Map;

/**
 * Caches each key's value on first read, null included, under one lock.
 */
public class CharacteristicsCompat {
    public final CameraCharacteristics characteristics;
    private final Map<CameraCharacteristics.Key<?>, Object> values = new HashMap<>();

    public CharacteristicsCompat(CameraCharacteristics characteristics) {
        this.characteristics = characteristics;
    }

    @SuppressWarnings("unchecked")
    public <T> T get(CameraCharacteristics.Key<T> key) {
        synchronized (values) {
            if (values.containsKey(key)) {
                return (T) values.get(key);
            }
            T value = characteristics.get(key);
            values.put(key, value);
            return value;
        }
    }
}
