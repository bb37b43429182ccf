// Stand-in for ML Kit's document scanner event types.
package writer;

public enum ScanEventType {
    ON_DEVICE_DOCUMENT_SCANNER_UI_CREATE
}
