// Stand-in for Facebook SDK FacebookServiceException: a failure the Graph API server reported.
package graph;

import sdkcore.SdkException;

public final class ServiceException extends SdkException {
    public final RequestError requestError;

    public ServiceException(RequestError requestError, String message) {
        super(message, null);
        this.requestError = requestError;
    }
}
