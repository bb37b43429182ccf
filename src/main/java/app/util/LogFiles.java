package app.util;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import diagnostics.info.AppInfoWriter;

/** The extra files written next to the logs when logs are collected. */
public final class LogFiles {
    private LogFiles() {
    }

    /** Writes one extra file. */
    public abstract static class LogWriter {
        public final Context context;
        public final File file;

        public LogWriter(Context context, File file) {
            this.context = context;
            this.file = file;
        }

        public abstract void write() throws IOException;

        /** Makes the file and its folders exist; false when that fails. */
        public static boolean touch(File file) {
            File parent = file.getParentFile();
            if (parent != null && !parent.exists() && !parent.mkdirs()) {
                return false;
            }
            try {
                return file.exists() || file.createNewFile();
            } catch (IOException e) {
                return false;
            }
        }

        /** Writes the text and a line break. */
        public static void appendLine(OutputStream outputStream, String text) throws IOException {
            outputStream.write((text + "\n").getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The app and device facts (device_info.log), with the screen and the CPU ABIs added. */
    public static final class DeviceInfoWriter extends AppInfoWriter {
        public DeviceInfoWriter(Context context, File file) {
            super(context, file);
        }

        @Override
        public void writeExtras() {
            DisplayMetrics metrics = this.context.getResources().getDisplayMetrics();
            writeLine("Screen: " + metrics.widthPixels + "x" + metrics.heightPixels + " @" + metrics.densityDpi + "dpi");
            writeLine("ABIs: " + String.join(",", Build.SUPPORTED_ABIS));
        }
    }
}
