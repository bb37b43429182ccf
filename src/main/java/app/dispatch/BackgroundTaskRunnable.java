/*
 * Runs one of several deferred actions chosen by kind, with up to three untyped arguments cast
 * back to the types that action expects. Kind 0 applies a use-case config update and refreshes the
 * session. Kinds 1 to 3 forward to static helpers of the class held in first. Any other kind saves
 * a web page's favicon as a PNG under app storage. Callers must pass arguments in the order and
 * types the chosen kind casts to, or run() throws ClassCastException.
 */
package app.dispatch;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.applovin.impl.ge_2;
import com.applovin.impl.mg_2;
import com.google.firebase.perf.session.gauges.GaugeManager;
import com.aldaren.ui.presenter.WebBrowserTabPresenter;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import core.ProcessorConfigHolder;
import app.browser.manager.FavIconController;
import app.log.TagLogger;
import perfproto.ApplicationState;
import app.util.LanguageCodes;
import app.util.SystemUtils;

public final class BackgroundTaskRunnable implements Runnable {
    // Selects which action run() performs.
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public BackgroundTaskRunnable(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0:
                ListRefreshController listRefreshController = (ListRefreshController) this.first;
                String str = (String) this.second;
                ProcessorConfigHolder processorConfigHolder = (ProcessorConfigHolder) this.third;
                listRefreshController.getClass();
                listRefreshController.debugLog("Use case " + str + " UPDATED", null);
                // The state is updated before refreshSession so the refresh sees the new config
                // for this use case.
                listRefreshController.useCaseState.update(str, processorConfigHolder);
                listRefreshController.refreshSession();
                return;
            case 1:
                com.applovin.impl.mediation.g_2.l((com.applovin.impl.mediation.g_2) this.first, (ge_2) this.second, (Activity) this.third);
                return;
            case 2:
                mg_2.g((mg_2) this.first, (String) this.second, (Runnable) this.third);
                return;
            case 3:
                GaugeManager.c((GaugeManager) this.first, (String) this.second, (ApplicationState) this.third);
                return;
            default:
                Context context = (Context) this.first;
                String str2 = (String) this.second;
                Bitmap bitmap = (Bitmap) this.third;
                TagLogger tabLogger = WebBrowserTabPresenter.logger;
                FavIconController.getInstance().getClass();
                TagLogger languageLogger = LanguageCodes.logger;
                String str4 = null;
                try {
                    str4 = new URL(str2).getHost();
                } catch (MalformedURLException unused) {
                }
                // A malformed URL leaves the host null, so the failure is logged and nothing is
                // written.
                if (str4 == null) {
                    FavIconController.logger.error("Fail to save fav icon, url: " + str2, null);
                    return;
                }
                // The path is the external files dir, then web_browser/fav_icon, then the host;
                // for host example.com that ends in fav_icon/example.com, with no extension added.
                File file = new File(new File(new File(context.getExternalFilesDir(null), "web_browser"), "fav_icon"), str4);
                if (!SystemUtils.saveBitmap(bitmap, file, Bitmap.CompressFormat.PNG)) {
                    TagLogger logger = FavIconController.logger;
                    logger.error("Fail to save fav icon, file: " + file.getAbsolutePath(), null);
                    return;
                }
                return;
        }
    }
}
