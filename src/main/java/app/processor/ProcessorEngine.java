package app.processor;

import app.dispatch.SwitchCallback;
import app.engine.ElementList;
import app.engine.EngineContainer;

/**
 * A code-reading engine (ML Kit or ZXing) that ScanEngineManager keeps under its name. It decodes
 * one camera frame and hands the codes it found to the callback.
 */
public interface ProcessorEngine {

    /** Receives the codes found in one frame (an empty list when none). */
    interface Callback {
        void onResult(ElementList elementList);
    }

    interface ProcessorCallback extends Callback {
    }

    void process(EngineContainer container, SwitchCallback callback);

    /** The key ScanEngineManager files the engine under: "MLKIT" or "ZXING". */
    String getEngineName();

    /** Called before a frame is handed over. */
    default void prepare() {
    }
}
