// Stand-in for CameraX internal EncoderProfilesProvider: the recording profiles of the cameras; no
// members are called.
package cameraimpl;

public interface QualityProvider {
}
