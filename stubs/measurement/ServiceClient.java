// Stand-in for Firebase / Google Analytics measurement internals: the measurement service connection; none is bound here, so work is kept in the list of posted tasks.
package measurement;

import java.util.ArrayList;
import java.util.List;

public class ServiceClient {
    public final List<Runnable> posted = new ArrayList<>();

    public void checkOnWorkerThread() {
    }

    public void checkInitialized() {
    }

    public ClientMetadata createMetadata(boolean forUpload) {
        return new ClientMetadata(forUpload);
    }

    public synchronized void runOnService(Runnable task) {
        posted.add(task);
    }
}
