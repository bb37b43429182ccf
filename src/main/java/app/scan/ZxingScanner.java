/*
 * Decodes one camera frame synchronously with ZXing and reports zero or one ScanResult through the
 * callback before process returns. The frame's luminance bytes are first rotated a quarter turn. A
 * CameraController then wraps them in a PlanarYUVLuminanceSource, which is binarized and read by a
 * MultiFormatReader, and a hit is parsed into the single list entry. Missing data, a rejected
 * luminance source and a not-found decode each end in an empty list rather than an exception.
 */
package app.scan;

import android.app.Application;
import app.camera.CameraController;
import app.zxing.ZxingConfig;
import app.dispatch.SwitchCallback;
import app.engine.ByteChunk;
import app.engine.ElementList;
import app.engine.EngineContainer;
import app.log.AppHolder;
import app.log.TagLogger;
import app.model.filter.ScanResult;
import app.processor.ProcessorEngine;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import crash.CrashReporter;
import java.util.ArrayList;

/**
 * ZXing 解码引擎（基于 ZXing 实现条码/二维码解码）
 */
public final class ZxingScanner implements ProcessorEngine {

    public static final TagLogger logger = TagLogger.forClass(ZxingScanner.class);

    @Override
    public void process(EngineContainer container, SwitchCallback callback) {
        ArrayList<ScanResult> scanResults = new ArrayList<>();
        ByteChunk data = container.list.data;
        if (data == null) {
            logger.debug("No raw data === ");
            callback.onResult(new ElementList<>(scanResults));
            return;
        }

        Application context = AppHolder.application;
        // A fresh config, camera controller and reader are built on every call, so no decoding
        // state carries over between frames.
        ZxingConfig config = new ZxingConfig();
        config.tryHarder = true;
        config.inverted = false;
        config.viewfinderColor = -10911254;
        CameraController mCameraManager = new CameraController(context, config);
        MultiFormatReader multiFormatReader = new MultiFormatReader();

        byte[] bytes = data.bytes;
        byte[] rotatedData = new byte[bytes.length];
        // Rotates the first offset×length bytes 90° clockwise: pixel (x, y) lands at x·length +
        // length−1−y. With offset 4 and length 3, byte 0 goes to index 2 and byte 11 (x=3, y=2)
        // goes to index 9. Bytes past that plane stay zero.
        for (int y = 0; y < data.length; y++)
            for (int x = 0; x < data.offset; x++)
                rotatedData[x * data.length + data.length - y - 1] = bytes[x + y * data.offset];
        PlanarYUVLuminanceSource source = null;
        try {
            // Width and height are passed swapped to match the rotated layout. An
            // IllegalArgumentException is only recorded, which leaves source null and leads to the
            // empty-result branch.
            source = mCameraManager.buildLuminanceSource(data.length, data.offset, rotatedData);
            logger.debug("source === " + source);
        } catch (IllegalArgumentException e) {
            CrashReporter.getInstance().recordException(e);
        }
        if (source != null) {
            BinaryBitmap bitmap = new BinaryBitmap(
                    new HybridBinarizer(source));
            Result rawResult = null;
            try {
                //解码
                rawResult = multiFormatReader.decodeWithState(bitmap);
                String text = rawResult.getText();

                ScanResult codeContentItem = ScanResult.parse(context, rawResult.getBarcodeFormat(), text);

                scanResults.add(codeContentItem);
                logger.debug("codeContentItem === " + codeContentItem);
                callback.onResult(new ElementList<>(scanResults));
            } catch (ReaderException iae) {
                callback.onResult(new ElementList<>(scanResults));
            } finally {
                // Runs on both the hit and the not-found path, so the reader drops any state from
                // this decode.
                multiFormatReader.reset();
            }
        } else {
            callback.onResult(new ElementList<>(scanResults));
        }


    }

    @Override
    public String getEngineName() {
        return "ZXING";
    }

}
