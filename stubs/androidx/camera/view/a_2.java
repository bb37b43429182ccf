// Stand-in for camera-view internal PreviewStreamStateObserver (obfuscated a_2): keeps the preview's stream state.
package androidx.camera.view;

import androidx.lifecycle.MutableLiveData;

public final class a_2 {
    public final MutableLiveData<PreviewView.StreamState> streamState = new MutableLiveData<>(PreviewView.StreamState.IDLE);

    /** Sets the stream state, when it changed. */
    public void a(PreviewView.StreamState state) {
        if (streamState.getValue() != state) {
            streamState.postValue(state);
        }
    }
}
