/*
 * Receives video playback events for an ad and writes one debug line to the AdsDebugActivity log
 * for each of start, play, pause, mute and end, changing no state.
 */
package ads.director;

import app.admob.VideoEvents;

import com.velvotra.director.AdsDebugActivity;

public final class VideoAdEventLogger extends VideoEvents.Callbacks {

    @Override
    public final void onVideoEnded() {
        AdsDebugActivity.LOG.debug("Video Ended");
    }

    @Override
    public final void onVideoMuted() {
        AdsDebugActivity.LOG.debug("Video Muted");
    }

    @Override
    public final void onVideoPaused() {
        AdsDebugActivity.LOG.debug("Video Paused");
    }

    @Override
    public final void onVideoPlayed() {
        AdsDebugActivity.LOG.debug("Video Played");
    }

    @Override
    public final void onVideoStarted() {
        AdsDebugActivity.LOG.debug("Video Started");
    }
}
