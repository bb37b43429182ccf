// Stand-in for Facebook SDK internal: accepts the crash-shield report files of the reports folder.
package crashreport;

import java.io.File;
import java.io.FileFilter;

public final class CrashReportFileFilter implements FileFilter {
    @Override
    public boolean accept(File file) {
        String name = file.getName();
        return file.isFile() && name.startsWith("crash_shield_") && name.endsWith(".json");
    }
}
