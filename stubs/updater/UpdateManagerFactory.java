// Stand-in for Play Core in-app updates: makes the update manager.
package updater;

import android.content.Context;

public final class UpdateManagerFactory {
    private UpdateManagerFactory() {
    }

    public static UpdateManager create(Context context) {
        return new UpdateManager(context);
    }
}
