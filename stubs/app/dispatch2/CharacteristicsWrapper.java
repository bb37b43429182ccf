// Stand-in for CameraX internal CameraCharacteristicsCompat (same as compat.CharacteristicsCompat).
package app.dispatch2;

import android.hardware.camera2.CameraCharacteristics;

import compat.CharacteristicsCompat;

public class CharacteristicsWrapper extends CharacteristicsCompat {
    public CharacteristicsWrapper(CameraCharacteristics characteristics) {
        super(characteristics);
    }
}
