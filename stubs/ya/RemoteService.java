// Stand-in for Firebase / Google Analytics measurement internals: the measurement service; none is bound here, so posted work and conditional properties go nowhere.
package ya;

public class RemoteService {
    public String packageName;

    public void checkThread() {
    }

    public void checkInitialized() {
    }

    public AppInfo buildAppInfo(boolean forUpload) {
        return new AppInfo(packageName);
    }

    public void post(Runnable task) {
    }

    public void setConditionalProperty(ConditionalProperty property) {
    }
}
