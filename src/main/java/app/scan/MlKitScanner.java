/*
 * Decodes one camera frame with the ML Kit barcode client from MlKitBarcodeHelper.getScanner and
 * reports the codes it finds through a SwitchCallback. If the container holds no frame, process
 * answers at once with an empty list. Otherwise it wraps the frame bytes as an image and hands
 * them to the client, whose success and failure listeners both wrap one ScanCallback. The result
 * can therefore arrive after process returns.
 */
package app.scan;

import android.os.SystemClock;
import app.dispatch.CallbackRouter;
import app.dispatch.SwitchCallback;
import app.engine.ByteChunk;
import app.engine.ElementList;
import app.engine.EngineContainer;
import app.event.SceneEvent;
import imaging.ImageFileReader;
import app.log.TagLogger;
import barcode.MlKitBarcodeHelper;
import app.processor.ProcessorEngine;
import com.google.mlkit.vision.barcode.internal.zzh;
import java.nio.ByteBuffer;
import java.util.ArrayList;

/**
 * MLKit 解码引擎（基于 MLKit 实现条码/二维码解码）
 */
public final class MlKitScanner implements ProcessorEngine {

    public static final TagLogger logger = TagLogger.forClass(MlKitScanner.class);

    @Override
    public void process(EngineContainer container, SwitchCallback callback) {
        ByteChunk data = container.list.data;

        // No frame: report an empty list right away, so the caller still gets exactly one result.
        if (data == null) {
            ArrayList<app.model.filter.ScanResult> emptyList = new ArrayList<>();
            callback.onResult(new ElementList<>(emptyList));
            return;
        }

        zzh client = MlKitBarcodeHelper.getScanner();
        int width = data.offset;
        int height = data.length;
        ScanCallback clientCallback = new ScanCallback(this, callback);
        long timestampMs = SystemClock.elapsedRealtime();
        byte[] bytes = data.bytes;

        // Throws NullPointerException here if the chunk carries no byte array, before any image is
        // built or the client is called.
        java.util.Objects.requireNonNull(bytes);

        ImageFileReader imageFileReader = new ImageFileReader(ByteBuffer.wrap(bytes), width, height, 0);
        ImageFileReader.recordFrame(17, 2, height, width, bytes.length, 0, timestampMs);
        client.b(imageFileReader).addOnSuccessListener(new SceneEvent(clientCallback, 4)).addOnFailureListener(new CallbackRouter(clientCallback, 9));

    }

    @Override
    public String getEngineName() {
        return "MLKIT";
    }

}
