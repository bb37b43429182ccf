// Stand-in for ML Kit's document scanner event record.
package writer;

public class ScanEventRecord {
    public final ScanMetadata metadata;

    public ScanEventRecord(ScanEventBuilder builder) {
        this.metadata = builder.metadata;
    }
}
