// Stand-in for Firebase / Google Analytics measurement internals: the measurement service; none is bound here, so calls are kept in the list of posted work and conditional properties are kept locally.
package ya;

import java.util.ArrayList;
import java.util.List;

public class RemoteService {
    public final List<ConditionalProperty> conditionalProperties = new ArrayList<>();
    public final List<Runnable> posted = new ArrayList<>();
    public String packageName;

    public void checkThread() {
    }

    public void checkInitialized() {
    }

    public AppInfo buildAppInfo(boolean forUpload) {
        return new AppInfo(packageName);
    }

    public synchronized void post(Runnable task) {
        posted.add(task);
    }

    public synchronized void setConditionalProperty(ConditionalProperty property) {
        conditionalProperties.add(property);
    }
}
