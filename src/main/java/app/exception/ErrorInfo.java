package app.exception;

/**
 * Plain holder for a throwable's message, localized message, stack trace and cause.
 */
public final class ErrorInfo {
    public final String message;
    public final String localizedMessage;
    /**
     * The array is stored as passed, not copied, so later changes by the caller show through.
     */
    public final StackTraceElement[] stackTrace;
    public final ErrorInfo cause;

    public ErrorInfo(String message, String localizedMessage, StackTraceElement[] stackTrace, ErrorInfo cause) {
        this.message = message;
        this.localizedMessage = localizedMessage;
        this.stackTrace = stackTrace;
        this.cause = cause;
    }
}
