// Stand-in for CameraX internal DeferrableSurface (same as camera.OutputSurface).
package core;

import camera.OutputSurface;

public class SessionSurface extends OutputSurface {
}
