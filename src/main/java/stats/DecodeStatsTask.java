package stats;

import app.log.TagLogger;
import app.task.BackgroundTask;

/**
 * Runs off the decode thread after a frame was decoded: measures the frame (mean brightness of its
 * luminance plane) and logs it with the engine that decoded it.
 */
public final class DecodeStatsTask extends BackgroundTask {
    public static final TagLogger LOG = new TagLogger("DecodeStatsTask");

    /** Owner of the statistics runs of one decode handler. */
    public interface Listener {
    }

    public final byte[] frame;
    public final int width;
    public final int height;
    public final String engine;
    public final Listener listener;

    public DecodeStatsTask(byte[] frame, int width, int height, String engine, Listener listener) {
        this.frame = frame;
        this.width = width;
        this.height = height;
        this.engine = engine;
        this.listener = listener;
    }

    @Override
    public Object runInBackground(Object[] params) {
        int pixels = Math.min(frame.length, width * height);
        if (pixels <= 0) {
            return null;
        }
        long sum = 0;
        for (int i = 0; i < pixels; i++) {
            sum += frame[i] & 0xFF;
        }
        int brightness = (int) (sum / pixels);
        LOG.debug(engine + " decoded a " + width + "x" + height + " frame, brightness " + brightness);
        return brightness;
    }
}
