// Stand-in for ML Kit's component setup before the document scanner first runs; nothing needs setting up here.
package setup;

import android.content.Context;

import scanoptions.ScanOptions;

public final class ScanInitializer {
    private ScanInitializer() {}

    public static void init(Context context, ScanOptions config) {
    }
}
