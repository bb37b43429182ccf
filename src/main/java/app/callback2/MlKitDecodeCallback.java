/*
 * Receives the processor engine's answer for one frame sent by DecodeHandler's ML Kit path and
 * turns it into a message for the capture handler. It sends what 2 when nothing was found, and
 * what 12 carrying the item list otherwise.
 */
package app.callback2;

import android.os.Handler;
import android.os.Message;

import app.engine.ElementList;

import app.processor.ProcessorEngine;

import stats.DecodeStatsTask;

import async.AsyncTaskRunner;

import java.util.List;

public final class MlKitDecodeCallback implements ProcessorEngine.Callback {
    public final Handler resultHandler;
    /**
     * Frame bytes and size are kept only to feed the stats task after a successful decode. They
     * are the unrotated frame, unlike on the ZXing path.
     */
    public final byte[] frameData;
    public final int frameWidth;
    public final int frameHeight;
    public final DecodeHandler decodeHandler;

    public MlKitDecodeCallback(DecodeHandler decodeHandler, CaptureHandler handler, byte[] bArr, int i, int i2) {
        this.decodeHandler = decodeHandler;
        this.resultHandler = handler;
        this.frameData = bArr;
        this.frameWidth = i;
        this.frameHeight = i2;
    }

    @Override
    public final void onResult(ElementList elementList) {
        Message message;
        byte[] bArr = this.frameData;
        int i = this.frameWidth;
        int i2 = this.frameHeight;
        DecodeHandler decodeHandler = this.decodeHandler;
        decodeHandler.getClass();
        Handler handler = this.resultHandler;
        // With no capture handler, nothing is sent and no stats task starts.
        if (handler != null) {
            List list = elementList.items;
            // 2: nothing decoded, 12: ML Kit results
            if (list.isEmpty()) {
                DecodeHandler.log.debug("response is empty");
                message = Message.obtain(handler, 2);
            } else {
                DecodeHandler.log.debug("response is received");
                message = Message.obtain(handler, 12, list);
                AsyncTaskRunner.execute(new DecodeStatsTask(bArr, i, i2, "mlKitDecode", decodeHandler.callback), new Void[0]);
            }
            message.sendToTarget();
        }
    }
}
