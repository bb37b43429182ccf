/*
 * Writes a plain-text report of the app and device to the writer's file. It does this in order:
 * touch the file, open a stream, write the build version when it can be read, then OS release with
 * SDK level, locale, model and manufacturer, and call writeExtras. The stream lives in a field so
 * writeLine can reach it, and the finally block releases it even when a step throws.
 */
package diagnostics.info;

import android.content.Context;
import android.os.Build;

import androidx.datastore.preferences.protobuf.k1_2;

import app.log.TagLogger;
import app.util.LogFiles;
import app.util.SystemUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

public class AppInfoWriter extends LogFiles.LogWriter {

    public static final TagLogger LOG = new TagLogger("AppInfoPrinter");

    public FileOutputStream outputStream;
    public final Context context;

    public void writeExtras() {
        throw null;
    }

    public AppInfoWriter(Context context, File file) {
        super(context, file);
        // Storing the application context means the writer never keeps an Activity alive.
        this.context = context.getApplicationContext();
    }

    @Override
    public final void write() throws IOException {
        File file = this.file;
        // If the file cannot be touched, write logs the path and returns without throwing or
        // opening a stream.
        if (!LogFiles.LogWriter.touch(file)) {
            LOG.error("Fail to touch file, path: " + file.getAbsolutePath(), null);
            return;
        }
        this.outputStream = new FileOutputStream(file);
        try {
            SystemUtils.AppVersion versionInfo = SystemUtils.getAppVersionInfo(context, context.getPackageName());
            if (versionInfo != null) {
                writeLine("Build Version: " + versionInfo.versionName + " (" + versionInfo.versionCode + ")");
            }
            writeLine("OS Version: " + Build.VERSION.RELEASE + "(" + Build.VERSION.SDK_INT + ")");
            writeLine("Language: " + Locale.getDefault().getLanguage() + "_" + Locale.getDefault().getCountry());
            writeLine("Model: " + Build.MODEL);
            writeLine("Manufacture: " + Build.MANUFACTURER);
            writeExtras();
        } finally {
            // The stream goes to k1_2.e and the field is cleared, so any later writeLine call does
            // nothing.
            FileOutputStream outputStream = this.outputStream;
            if (outputStream != null) {
                k1_2.e(outputStream);
                this.outputStream = null;
            }
        }
    }

    public final void writeLine(String str) {
        // A null stream or an IOException skips only that line, and the remaining lines are still
        // attempted.
        try {
            FileOutputStream outputStream = this.outputStream;
            if (outputStream != null) {
                LogFiles.LogWriter.appendLine(outputStream, str);
            }
        } catch (IOException e5) {
        }
    }
}
