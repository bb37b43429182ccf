// Stand-in for ML Kit's document scanner event builder.
package writer;

public class ScanEventBuilder {
    public ScanMetadata metadata;
}
