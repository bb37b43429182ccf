// Stand-in for Google Mobile Ads SDK: the video lifecycle events of a native ad's video controller.
package app.admob;

public final class VideoEvents {
    private VideoEvents() {
    }

    /** Told of a video's lifecycle; every event does nothing unless overridden. */
    public abstract static class Callbacks {
        public void onVideoEnded() {
        }

        public void onVideoMuted() {
        }

        public void onVideoPaused() {
        }

        public void onVideoPlayed() {
        }

        public void onVideoStarted() {
        }
    }
}
