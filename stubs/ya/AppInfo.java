// Stand-in for Firebase / Google Analytics measurement internals: the app's details sent with a service call.
package ya;

public class AppInfo {
    public final String packageName;

    public AppInfo(String packageName) {
        this.packageName = packageName;
    }
}
