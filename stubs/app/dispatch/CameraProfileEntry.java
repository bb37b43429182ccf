// Stand-in for CameraX internal Camera2EncoderProfilesProvider: the recording profiles of one camera.
package app.dispatch;

import android.content.Context;

import compat.CameraManagerWrapper;

public final class CameraProfileEntry {
    public final String cameraId;
    public final CameraManagerWrapper manager;
    public final ProfileLookup lookup;

    public CameraProfileEntry(Context context, String cameraId, CameraManagerWrapper manager, ProfileLookup lookup) {
        this.cameraId = cameraId;
        this.manager = manager;
        this.lookup = lookup;
    }
}
