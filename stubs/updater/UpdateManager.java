// Stand-in for Play Core in-app updates: no app store is reachable here, so no update is ever available.
package updater;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.CopyOnWriteArrayList;

public final class UpdateManager {
    private final Context context;
    private final CopyOnWriteArrayList<StateUpdateListener> listeners = new CopyOnWriteArrayList<>();

    public UpdateManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Reports the installed version as the latest one: no update available, nothing downloaded. */
    public Task<UpdateInfo> requestUpdateInfo() {
        int versionCode = 0;
        try {
            PackageInfo info = this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0);
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            versionCode = 0;
        }
        return Tasks.forResult(new UpdateInfo(UpdateInfo.UPDATE_NOT_AVAILABLE, 0, versionCode, false, false));
    }

    public void registerListener(StateUpdateListener listener) {
        this.listeners.addIfAbsent(listener);
    }

    public void unregisterListener(StateUpdateListener listener) {
        this.listeners.remove(listener);
    }

    /** Starts the store's update flow; with no update available it starts nothing and returns false. */
    public boolean startUpdateFlow(UpdateInfo info, int updateType, Activity activity) throws IntentSender.SendIntentException {
        return info != null && info.updateAvailability == UpdateInfo.UPDATE_AVAILABLE && info.isUpdateTypeAllowed(updateType);
    }

    /** Installs a downloaded update; none is ever downloaded here. */
    public Task<Void> completeUpdate() {
        return Tasks.forException(new IllegalStateException("No downloaded update to install"));
    }
}
