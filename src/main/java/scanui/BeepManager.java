package scanui;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;

import java.io.Closeable;
import java.io.IOException;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

/**
 * Plays a short beep from a raw resource through a MediaPlayer that it owns. The player is built
 * and prepared lazily by ensurePlayer, reset to the start after each play, and rebuilt after most
 * errors. close releases it. ensurePlayer, close and onError synchronize on this object because
 * they replace the mediaPlayer field.
 */
public final class BeepManager implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, Closeable
{
    public final Activity activity;
    public MediaPlayer mediaPlayer;

    public BeepManager(Activity activity)
    {
        this.activity = activity;
        this.mediaPlayer = null;
        this.ensurePlayer();
    }

    public MediaPlayer buildPlayer(final Activity object) {
        final MediaPlayer mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnCompletionListener((MediaPlayer.OnCompletionListener)this);
        mediaPlayer.setOnErrorListener((MediaPlayer.OnErrorListener)this);
        try {
            // The descriptor is closed in finally, right after setDataSource, whether or not that
            // call succeeds.
            final AssetFileDescriptor openRawResourceFd = object.getResources().openRawResourceFd(R.raw.beep);
            try {
                mediaPlayer.setDataSource(openRawResourceFd.getFileDescriptor(), openRawResourceFd.getStartOffset(), openRawResourceFd.getLength());
            } finally {
                openRawResourceFd.close();
            }
            // The volume is fixed at 10 percent on both channels.
            mediaPlayer.setVolume(0.1f, 0.1f);
            mediaPlayer.prepare();
            return mediaPlayer;
        }
        catch (IOException ex) {
            Log.w("a", (Throwable)ex);
            mediaPlayer.release();
            // Returns null on I/O failure after releasing the player, so mediaPlayer can stay null
            // and callers must check it.
            return null;
        }
    }

    public synchronized void ensurePlayer() {
        if (mediaPlayer == null) {
            // Hardware volume keys in this activity then adjust the music stream that the beep
            // plays on.
            this.activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
            this.mediaPlayer = this.buildPlayer(this.activity);
        }
    }

    @Override
    public synchronized void close() {
        if (this.mediaPlayer != null) {
            this.mediaPlayer.release();
            this.mediaPlayer = null;
        }
    }

    public void onCompletion(final MediaPlayer mediaPlayer) {
        // Rewinding after each completion lets the same prepared player play the beep again.
        mediaPlayer.seekTo(0);
    }

    public synchronized boolean onError(final MediaPlayer mediaPlayer, final int what, final int extra) {
        if (what == MediaPlayer.MEDIA_ERROR_SERVER_DIED) {
            // When the media server has died, the activity is finished instead of building a new
            // player.
            this.activity.finish();
        }
        else {
            // Replace the broken player with a fresh one
            mediaPlayer.release();
            this.mediaPlayer = null;
            this.ensurePlayer();
        }
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion.
        return true;
    }
}
