// Stand-in for CameraX internal Camera2EncoderProfilesProvider: the recording profiles of one camera.
package app.dispatch;

import android.content.Context;
import android.media.CamcorderProfile;

import compat.CameraManagerWrapper;

public final class CameraProfileEntry {
    public final String cameraId;
    public final CameraManagerWrapper manager;
    public final ProfileLookup lookup;
    /** The camera id as a CamcorderProfile camera id; -1 when it is not a number. */
    public final int intCameraId;

    public CameraProfileEntry(Context context, String cameraId, CameraManagerWrapper manager, ProfileLookup lookup) {
        this.cameraId = cameraId;
        this.manager = manager;
        this.lookup = lookup;
        int id;
        try {
            id = Integer.parseInt(cameraId);
        } catch (NumberFormatException e) {
            id = -1;
        }
        this.intCameraId = id;
    }

    public boolean hasProfile(int quality) {
        return intCameraId != -1 && lookup.hasProfile(intCameraId, quality);
    }

    public CamcorderProfile getProfile(int quality) {
        return hasProfile(quality) ? lookup.get(intCameraId, quality) : null;
    }
}
