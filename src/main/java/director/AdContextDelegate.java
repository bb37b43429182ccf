package director;

import android.app.Application;
import android.content.Context;

/** Gives ad code the application context once ads are set up. */
public final class AdContextDelegate {
    public final Application application;

    public AdContextDelegate(Application application) {
        this.application = application;
    }

    public Context getContext() {
        return this.application.getApplicationContext();
    }
}
