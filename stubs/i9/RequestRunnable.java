// Stand-in for Google Mobile Ads SDK internals: runs a registered request; with no ad service here there is nothing to send.
package i9;

public class RequestRunnable implements Runnable {
    public final PendingRequest request;
    public final int kind;

    public RequestRunnable(PendingRequest request, int kind) {
        this.request = request;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
