package app.scan;

import android.app.Application;
import app.camera.CameraController;
import app.config.ZxingConfig;
import app.dispatch.SwitchCallback;
import app.engine.ByteChunk;
import app.engine.ElementList;
import app.engine.EngineContainer;
import app.log.AppHolder;
import app.log.TagLogger;
import app.model.filter.CodeContentItem;
import app.processor.ProcessorEngine;
import bd.e_2;
import dg.f_2;
import java.util.ArrayList;
import xf.c_2;
import xf.j_2;
import xf.m_2;
import xf.p_2;
import xf.q_2;

/**
 * ZXing 解码引擎（基于 ZXing 实现条码/二维码解码）
 */
public final class ZxingScanner implements ProcessorEngine {

    public static final TagLogger logger = TagLogger.forClass(ZxingScanner.class);

    @Override
    public void process(EngineContainer container, SwitchCallback callback) {
        ArrayList<Object> scanResults = new ArrayList<>();
        ByteChunk data = container.frame.rawData;
        if (data == null) {
            logger.debug("No raw data === ");
            callback.onResult(new ElementList<>(scanResults));
            return;
        }

        Application context = AppHolder.application;
        ZxingConfig config = new ZxingConfig();
        config.tryHarder = true;
        config.inverted = false;
        config.viewfinderColor = -10911254;
        CameraController mCameraManager = new CameraController(context, config);
        j_2 multiFormatReader = new j_2();

        byte[] bytes = data.bytes;
        byte[] rotatedData = new byte[bytes.length];
        for (int y = 0; y < data.length; y++)
            for (int x = 0; x < data.offset; x++)
                rotatedData[x * data.length + data.length - y - 1] = bytes[x + y * data.offset];
        m_2 source = null;
        try {
            source = mCameraManager.buildSource(data.length, data.offset, rotatedData);
            logger.debug("source === " + source);
        } catch (IllegalArgumentException e) {
            e_2.a().b(e);
        }
        if (source != null) {
            c_2 bitmap = new c_2(
                    new f_2(source));
            q_2 rawResult = null;
            try {
                if (multiFormatReader.b == null) {
                    multiFormatReader.c(null);
                }
                //解码
                rawResult = multiFormatReader.b(bitmap);
                String text = rawResult.a;

                CodeContentItem codeContentItem = CodeContentItem.parse(context, rawResult.d, text);

                scanResults.add(codeContentItem);
                logger.debug("codeContentItem === " + codeContentItem);
                callback.onResult(new ElementList<>(scanResults));
            } catch (p_2 iae) {
                callback.onResult(new ElementList<>(scanResults));
            } finally {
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
