// Stand-in for Firebase / Google Analytics measurement internals: the measurement service connection; none is bound here, so posted work goes nowhere.
package measurement;

public class ServiceClient {
    public void checkOnWorkerThread() {
    }

    public void checkInitialized() {
    }

    public ClientMetadata createMetadata(boolean forUpload) {
        return new ClientMetadata(forUpload);
    }

    public void runOnService(Runnable task) {
    }
}
