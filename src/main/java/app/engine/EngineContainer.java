/*
 * Wraps an EngineHolder, and building that holder needs ScanEngineManager to already hold a
 * current ProcessorEngine.
 */
package app.engine;

import app.processor.ProcessorEngine;
import scanengine.ScanEngineManager;

public final class EngineContainer {
    public final EngineHolder list;

    public EngineContainer(EngineHolder engineHolder) {
        this.list = engineHolder;
    }

    public static final class EngineHolder {
        public ByteChunk data;

        /**
         * Calls prepare() on the current engine. If none is set, it throws IllegalStateException
         * and no holder is created. The data field stays null until a caller assigns it.
         */
        public EngineHolder() {
            ProcessorEngine processorEngine = ScanEngineManager.InstanceHolder.instance.engine;
            if (processorEngine != null) {
                processorEngine.prepare();
                return;
            }
            throw new IllegalStateException("mCurrentProcessorEngine is null!");
        }
    }
}
