// Stand-in for AppLovin SDK class that also holds CameraX callbacks: com.applovin.mediation.adapters.CursorEventReader (a plain stand-in; with no ad service here these paths are never reached).
package com.applovin.mediation.adapters;

public class CursorEventReader {
    public void onSurfaceNotInUse() {
    }
}
