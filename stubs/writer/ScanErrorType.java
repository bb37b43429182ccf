// Stand-in for ML Kit's document scanner error types.
package writer;

public enum ScanErrorType {
    UNKNOWN_ERROR,
    LOW_MEMORY,
    GOOGLE_PLAY_SERVICES_VERSION_TOO_OLD
}
