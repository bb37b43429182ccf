// Stand-in for Firebase / Google Analytics measurement internals: the app's details sent with a service call.
package measurement;

public class ClientMetadata {
    public final boolean forUpload;

    public ClientMetadata(boolean forUpload) {
        this.forUpload = forUpload;
    }
}
