// Stand-in for Google Mobile Ads SDK: the controller of a native ad's video (VideoController); it keeps its delegate and lifecycle callbacks, and no video plays.
package z8;

import app.admob.VideoEvents;

public final class q_2 {
    private Object delegate;
    private VideoEvents.Callbacks callbacks;

    /** Sets the video lifecycle callbacks. */
    public void a(VideoEvents.Callbacks callbacks) {
        this.callbacks = callbacks;
    }

    /** Binds the controller to the media content's video delegate. */
    public void b(Object delegate) {
        this.delegate = delegate;
    }
}
