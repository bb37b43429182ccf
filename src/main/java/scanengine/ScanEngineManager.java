package scanengine;

import android.content.SharedPreferences;

import java.util.HashMap;

import app.log.AppHolder;
import app.scan.MlKitScanner;
import app.scan.ZxingScanner;
import app.processor.ProcessorEngine;

/**
 * Picks a scanning engine from the "main" shared preferences and stores it in a map keyed by
 * engine name. The current engine is taken back out of that map. A single shared manager is
 * created lazily through InstanceHolder.
 */
public final class ScanEngineManager
{
    public final HashMap engines;
    public ProcessorEngine engine;

    public ScanEngineManager()
    {
        this.engines = new HashMap();
        Object engine;
        SharedPreferences sharePreference = AppHolder.application.getSharedPreferences("main", 0);
        // The "qr_scanner_engine_mlkit" flag defaults to true, so ML Kit is used unless it is
        // explicitly false, and also when the preferences are null.
        if((sharePreference != null) ? sharePreference.getBoolean("qr_scanner_engine_mlkit", true) : true)
            engine = new MlKitScanner();
        else
            engine = new ZxingScanner();

        // Engines are registered once per type
        final HashMap map = this.engines;
        Object type = ((ProcessorEngine) engine).getEngineName();
        if(!map.containsKey(type)) {
            final ProcessorEngine processorEngine = (ProcessorEngine) engine;
            type = ((ProcessorEngine) engine).getEngineName();
            map.put(type, processorEngine);
        }

        // The engine is looked up by the same name used when storing it.
        this.engine = (ProcessorEngine) this.engines.get(((ProcessorEngine) engine).getEngineName());
        if(this.engine != null)
            return;

        throw new IllegalStateException("This type engine is not exist!");
    }

    /**
     * The JVM runs this static initializer once, on the first access to InstanceHolder, so the
     * manager is built only when it is first requested.
     */
    public static final class InstanceHolder {
        public static final ScanEngineManager instance;

        static {
            instance = new ScanEngineManager();
        }
    }
}
