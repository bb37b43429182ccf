package director;

import android.app.Application;

import com.velvotra.core.AdsManager;

/**
 * The application's own ad listener, registered with the ads manager at set-up. The app reacts
 * to no ad event here beyond what AdEventListener and the revenue dispatcher already do, so every
 * event keeps its default (no) handling.
 */
public final class ApplicationAdListener implements AdsManager.AdsDefaultListener {
    public final Application application;

    public ApplicationAdListener(Application application) {
        this.application = application;
    }
}
