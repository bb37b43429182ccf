// Stand-in for camera-view internal PreviewStreamStateObserver (obfuscated a_2): keeps the preview's stream state.
package androidx.camera.view;

import androidx.lifecycle.MutableLiveData;

public final class a_2 {
    public final MutableLiveData<PreviewView.StreamState> streamState = new MutableLiveData<>(PreviewView.StreamState.IDLE);
    /** The pending stream-state flow, if any. */
    public java.util.concurrent.Future e;

    /** Sets the stream state, when it changed. */
    public void a(PreviewView.StreamState state) {
        if (streamState.getValue() != state) {
            streamState.postValue(state);
        }
    }
}
