/*
 * Adds build-version details to the inherited log collectors and device info: an app-info file and
 * a copy of the main preferences XML, both under .extra_info in the app's external files
 * directory.
 */
package diagnostics;

import android.content.Context;

import app.logs.LogsCollector;

import diagnostics.info.FileCopyWriter;

import java.io.File;
import java.util.ArrayList;

public final class DiagnosticsCollector extends LogsCollector {
    public DiagnosticsCollector(Context context) {
        super(context);
    }

    @Override
    public final ArrayList getCollectors() {
        ArrayList result = super.getCollectors();
        File externalFilesDir = storage.context.getExternalFilesDir(null);
        File logDir = new File(externalFilesDir, ".extra_info");
        File atppLogFile = new File(logDir, "app_info.log");
        result.add(new BuildVersionInfo(context, atppLogFile));
        // The source is the main preferences file, at a path under /data/data built from the
        // package name.
        String mainPrefPath = "/data/data/" + context.getPackageName() + "/shared_prefs/main.xml";
        File srcFile = new File(mainPrefPath);
        File dstFile = new File(logDir, "preference.xml");
        result.add(new FileCopyWriter(context, srcFile, dstFile));
        return result;
    }

    @Override
    public final ArrayList getDeviceInfo() {
        ArrayList result = super.getDeviceInfo();
        // Appends the same Last Build Version pair that BuildVersionInfo writes to its file.
        result.addAll(BuildVersionInfo.collectVersionInfo(context));
        return result;
    }
}
