/*
 * Runs the decode loop on its own thread. The constructor builds the ZXing hints from the
 * fragment's config. run then creates a DecodeHandler bound to this thread's looper and processes
 * messages until that handler quits the looper.
 */
package app.callback2;

import android.os.Looper;

import decoding.DecodeHints;

import com.google.zxing.DecodeHintType;

import formats.BarcodeFormats;

import app.callback.MainFragment;

import java.util.Hashtable;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

public final class DecodeThread extends Thread {
    public DecodeHandler handler;
    public final MainFragment host;
    public final CountDownLatch readyLatch;
    public final Hashtable<DecodeHintType, Object> hints;

    public DecodeThread(MainFragment host, DecodeHints resultPointCallback) {
        this.host = host;
        this.readyLatch = new CountDownLatch(1);
        this.hints = new Hashtable();
        Vector vector = new Vector();
        // Extra formats, when enabled, go ahead of the primary and secondary lists in the format
        // vector.
        if (host.zxingConfig.includeExtraFormats) {
            vector.addAll(BarcodeFormats.EXTRA);
        }
        vector.addAll(BarcodeFormats.PRIMARY);
        vector.addAll(BarcodeFormats.SECONDARY);
        this.hints.put(DecodeHintType.POSSIBLE_FORMATS, vector);
        this.hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        this.hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, resultPointCallback);
    }

    @Override
    public final void run() {
        Looper.prepare();
        DecodeHandler.log.getClass();
        this.handler = new DecodeHandler(this.host, this.hints);
        // The handler field is set before the count-down, so a thread waiting on readyLatch sees a
        // ready handler. DecodeHandler must be built after Looper.prepare because it binds to the
        // current thread's looper.
        this.readyLatch.countDown();
        Looper.loop();
    }
}
