// Stand-in for Facebook SDK internal: the folder the SDK keeps its crash reports in (cache/instrument).
package crashreport;

import android.app.Application;

import java.io.File;

import app.log.AppHolder;

public final class CrashReportFiles {
    private CrashReportFiles() {
    }

    /** The reports folder, made when missing; null before the application is known or when it cannot be made. */
    public static File getReportsDir() {
        Application application = AppHolder.application;
        if (application == null) {
            return null;
        }
        File dir = new File(application.getCacheDir(), "instrument");
        return dir.isDirectory() || dir.mkdirs() ? dir : null;
    }
}
