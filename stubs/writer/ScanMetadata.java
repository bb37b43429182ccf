// Stand-in for ML Kit's document scanner event metadata.
package writer;

import config.ScanConfigBuilder;
import scanoptions.ScanOptions;

public class ScanMetadata {
    public final ScanOptions scannerConfig;

    public ScanMetadata(ScanConfigBuilder builder) {
        this.scannerConfig = builder.scannerConfig;
    }
}
