// Stand-in for the Firebase app instance: its context and options.
package appcore;

import android.content.Context;

public final class AppInstance {
    public final Context context;
    public final Options options;
    private boolean deleted;

    public AppInstance(Context context, Options options) {
        this.context = context;
        this.options = options;
    }

    /** Fails once the app was deleted. */
    public void ensureActive() {
        if (deleted) {
            throw new IllegalStateException("FirebaseApp was deleted");
        }
    }

    public void delete() {
        deleted = true;
    }

    public static final class Options {
        public final String applicationId;

        public Options(String applicationId) {
            this.applicationId = applicationId;
        }
    }
}
