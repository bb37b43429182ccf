// Stand-in for Firebase / Google Analytics measurement internals: sends the default event parameters to the service (none is bound here).
package measurement;

import android.os.Bundle;

public class SetDefaultEventParametersTask implements Runnable {
    public final ServiceClient client;
    public final ClientMetadata metadata;
    public final Bundle parameters;

    public SetDefaultEventParametersTask(ServiceClient client, ClientMetadata metadata, Bundle parameters) {
        this.client = client;
        this.metadata = metadata;
        this.parameters = parameters;
    }

    @Override
    public void run() {
    }
}
