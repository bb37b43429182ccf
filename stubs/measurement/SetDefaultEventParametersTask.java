// Stand-in for Firebase / Google Analytics measurement internals: sends the default event parameters to the service; the parameters are kept as the last ones sent.
package measurement;

import android.os.Bundle;

public class SetDefaultEventParametersTask implements Runnable {
    public final ServiceClient client;
    public final ClientMetadata metadata;
    public final Bundle parameters;
    public static volatile Bundle lastSent;

    public SetDefaultEventParametersTask(ServiceClient client, ClientMetadata metadata, Bundle parameters) {
        this.client = client;
        this.metadata = metadata;
        this.parameters = parameters;
    }

    @Override
    public void run() {
        lastSent = new Bundle(parameters);
    }
}
