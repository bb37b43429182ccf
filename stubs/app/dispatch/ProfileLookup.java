// Stand-in for CameraX internal CamcorderProfileHelper: looks up the CamcorderProfile of a camera and quality.
package app.dispatch;

import android.media.CamcorderProfile;

public interface ProfileLookup {
    CamcorderProfile get(int cameraId, int quality);

    boolean hasProfile(int cameraId, int quality);
}
