// Stand-in for ML Kit's GmsDocumentScannerOptions: what the document scanner UI allows and returns.
package scanoptions;

/**
 * Copies the builder's fields as set; ML Kit's real options also carry a page limit and a scanner
 * mode.
 */
public class ScanOptions {
    public final boolean galleryImportAllowed;
    public final int[] resultFormats;
    public final boolean enableAllNewFeatures;
    public final boolean filterAllowed;
    public final boolean shadowRemovalAllowed;
    public final boolean stainRemovalAllowed;

    public ScanOptions(Builder builder) {
        this.galleryImportAllowed = builder.galleryImportAllowed;
        this.resultFormats = builder.resultFormats;
        this.enableAllNewFeatures = builder.enableAllNewFeatures;
        this.filterAllowed = builder.filterAllowed;
        this.shadowRemovalAllowed = builder.shadowRemovalAllowed;
        this.stainRemovalAllowed = builder.stainRemovalAllowed;
    }

    public static class Builder {
        public boolean galleryImportAllowed;
        /** Result formats: 101 JPEG pages, 102 PDF. */
        public int[] resultFormats = new int[]{101};
        public boolean enableAllNewFeatures;
        public boolean filterAllowed;
        public boolean shadowRemovalAllowed;
        public boolean stainRemovalAllowed;
    }
}
