// Stand-in for ML Kit's document scanner event metadata builder: the scanner options to describe.
package config;

import scanoptions.ScanOptions;

public class ScanConfigBuilder {
    public ScanOptions scannerConfig;
}
