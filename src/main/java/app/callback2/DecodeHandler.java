/*
 * Decodes camera preview frames on a looper thread and reports each outcome to the fragment's
 * capture handler as a message. A message with what 1 carries the frame bytes in obj, with width
 * in arg1 and height in arg2. A saved preference picks ML Kit, the default, or ZXing. The ML Kit
 * path hands the frame to the shared processor engine, and MlKitDecodeCallback answers later. The
 * ZXing path rotates the frame, decodes it inline and replies at once. A message with what 5 stops
 * the handler and its looper.
 */
package app.callback2;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import analytics.tracker.AnalyticsManager;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.Result;

import app.log.AppHolder;
import app.log.TagLogger;

import crash.CrashReporter;

import app.dispatch.Analytics;
import app.dispatch.SwitchCallback;

import app.engine.ByteChunk;
import app.engine.EngineContainer;

import app.callback.MainFragment;

import app.processor.ProcessorEngine;

import scanengine.ScanEngineManager;

import stats.DecodeStatsTask;

import async.AsyncTaskRunner;

import java.util.HashMap;
import java.util.Hashtable;

public final class DecodeHandler extends Handler {
    public static final TagLogger log = new TagLogger("DecodeHandler");
    /**
     * Cleared only by the quit message. Once false, handleMessage drops every message, including
     * late frames already queued.
     */
    public boolean running = true;
    /**
     * One listener instance is handed to every stats task this handler starts, on the ZXing path
     * and through MlKitDecodeCallback.
     */
    public final DecodeStatsListener callback = new DecodeStatsListener();
    public final MainFragment host;
    public final MultiFormatReader reader;

    public static final class DecodeStatsListener implements DecodeStatsTask.Listener {
    }

    /**
     * Applies the decode hints to the ZXing reader once; the same reader and hints serve every
     * later frame.
     */
    public DecodeHandler(MainFragment homeScanFragment, Hashtable hashtable) {
        MultiFormatReader multiFormatReader = new MultiFormatReader();
        this.reader = multiFormatReader;
        multiFormatReader.setHints(hashtable);
        this.host = homeScanFragment;
    }

    @Override
    public final void handleMessage(Message message) {
        boolean z;
        if (!this.running) {
            return;
        }
        int i = message.what;
        // 1: decode a preview frame, 5: quit the decode looper
        if (i == 1) {
            byte[] bArr = (byte[]) message.obj;
            int i2 = message.arg1;
            int i3 = message.arg2;
            // A missing preferences object counts as the preference being on, so ML Kit is the
            // default in both cases.
            SharedPreferences sharedPreferences = AppHolder.application.getSharedPreferences("main", 0);
            if (sharedPreferences != null) {
                z = sharedPreferences.getBoolean("qr_scanner_engine_mlkit", true);
            } else {
                z = true;
            }
            Result result = null;
            TagLogger tagLogger = log;
            MainFragment homeScanFragment = this.host;
            if (z) {
                CaptureHandler handler = homeScanFragment.captureHandler;
                if (bArr == null) {
                    tagLogger.error("Data is null", null);
                    Message.obtain(handler, 2).sendToTarget();
                    Analytics.log("reason", "result is empty", AnalyticsManager.getInstance(), "ACT_FailToScan");
                    return;
                }
                tagLogger.debug("mlKitDecode");
                // Wraps the raw, unrotated frame with its width and height for the engine; the
                // callback keeps the same bytes for its stats task.
                ByteChunk byteChunk = new ByteChunk(i2, i3, bArr);
                EngineContainer.EngineHolder engineHolder = new EngineContainer.EngineHolder();
                engineHolder.data = byteChunk;
                EngineContainer engineContainer = new EngineContainer(engineHolder);
                MlKitDecodeCallback mlKitDecodeCallback = new MlKitDecodeCallback(this, handler, bArr, i2, i3);
                ScanEngineManager scanEngineManager = ScanEngineManager.InstanceHolder.instance;
                scanEngineManager.getClass();
                ProcessorEngine processorEngine = scanEngineManager.engine;
                if (processorEngine != null) {
                    // Returns right away; the decode outcome arrives later through the callback,
                    // not from this method.
                    processorEngine.process(engineContainer, new SwitchCallback(mlKitDecodeCallback, 9));
                    return;
                }
                throw new IllegalStateException("mCurrentProcessorEngine is null!");
            }
            MultiFormatReader multiFormatReader = this.reader;
            tagLogger.debug("zxingDecode");
            BinaryBitmap binaryBitmap = null;
            if (bArr == null) {
                Analytics.log("reason", "source is null", AnalyticsManager.getInstance(), "ACT_FailToScan");
                tagLogger.error("Data is null", null);
                if (homeScanFragment.captureHandler != null) {
                    Message.obtain(homeScanFragment.captureHandler, 2).sendToTarget();
                }
            } else {
                // Rotate the frame by 90 degrees clockwise
                byte[] bArr2 = new byte[bArr.length];
                // Source pixel at row r, column c (index r*width+c) lands at c*height +
                // (height-1-r), so the output is height bytes wide and width rows tall. For a 4x3
                // frame the top-left pixel moves to index 2. Only the first width*height bytes are
                // written; any rest of the new array stays zero.
                for (int i4 = 0; i4 < i3; i4++) {
                    for (int i5 = 0; i5 < i2; i5++) {
                        bArr2[((i5 * i3) + i3) - i4 - 1] = bArr[(i4 * i2) + i5];
                    }
                }
                com.google.zxing.PlanarYUVLuminanceSource luminanceSource = null;
                try {
                    // Width and height are passed swapped because the rotated buffer is height
                    // wide and width tall.
                    luminanceSource = homeScanFragment.cameraManager.buildLuminanceSource(i3, i2, bArr2);
                } catch (IllegalArgumentException e) {
                    CrashReporter.getInstance().recordException(e);
                    tagLogger.error(null, e);
                    AnalyticsManager instance = AnalyticsManager.getInstance();
                    HashMap hashMap = new HashMap();
                    hashMap.put("reason1", e.getMessage());
                    instance.sendEvent("ACT_FailToScan", hashMap);
                }
                if (luminanceSource != null) {
                    binaryBitmap = new BinaryBitmap(new com.google.zxing.common.HybridBinarizer(luminanceSource));
                } else {
                    Analytics.log("reason", "source is null", AnalyticsManager.getInstance(), "ACT_FailToScan");
                }
                if (binaryBitmap != null) {
                    // The reader is reset after every attempt, whether it decodes, finds nothing
                    // or throws, so no state carries over to the next frame.
                    try {
                        Result decode = multiFormatReader.decodeWithState(binaryBitmap);
                        multiFormatReader.reset();
                        result = decode;
                    } catch (com.google.zxing.ReaderException e2) {
                        tagLogger.error(null, e2);
                        multiFormatReader.reset();
                    } catch (Throwable th) {
                        multiFormatReader.reset();
                        throw th;
                    }
                }
                Handler handler2 = homeScanFragment.captureHandler;
                // 2: nothing decoded, 3: ZXing result
                if (result == null) {
                    if (handler2 != null) {
                        Message.obtain(handler2, 2).sendToTarget();
                    }
                } else if (handler2 != null) {
                    Message.obtain(handler2, 3, result).sendToTarget();
                    // The stats task gets the rotated bytes with the swapped dimensions, matching
                    // what was actually decoded.
                    AsyncTaskRunner.execute(new DecodeStatsTask(bArr2, i3, i2, "zxingDecode", this.callback), new Void[0]);
                }
            }
        } else if (i == 5) {
            // Runs on this handler's own thread, so myLooper is the decode looper, and quitting it
            // ends DecodeThread.run.
            this.running = false;
            Looper.myLooper().quit();
        }
    }
}
