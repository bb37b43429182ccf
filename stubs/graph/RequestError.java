// Stand-in for Facebook SDK FacebookRequestError: the error a Graph API request came back with.
package graph;

public final class RequestError {
    public final int errorCode;
    public final String errorType;
    private final String errorMessage;

    public RequestError(int errorCode, String errorType, String errorMessage) {
        this.errorCode = errorCode;
        this.errorType = errorType;
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
