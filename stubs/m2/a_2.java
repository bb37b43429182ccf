// Stand-in for the AndroidX MultiDex library: decides whether secondary dex files need installing.
package m2;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.util.HashSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class a_2 {
    /** The APKs already handled in this process. */
    public static final HashSet<File> a = new HashSet<>();
    /** Whether the VM loads secondary dex files itself (ART, and any VM reporting version 2.1 or later). */
    public static final boolean b = isVmMultidexCapable(System.getProperty("java.vm.version"));

    private a_2() {
    }

    static boolean isVmMultidexCapable(String versionString) {
        if (versionString != null) {
            Matcher matcher = Pattern.compile("(\\d+)\\.(\\d+)(\\.\\d+)?").matcher(versionString);
            // lookingAt, so a JVM version such as "17.0.15+6" counts too.
            if (matcher.lookingAt()) {
                try {
                    int major = Integer.parseInt(matcher.group(1));
                    int minor = Integer.parseInt(matcher.group(2));
                    return major > 2 || (major == 2 && minor >= 1);
                } catch (NumberFormatException ignored) {
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * Installs the secondary dex files of sourceApk. No dex loader exists here: the APK is only
     * recorded as handled.
     */
    public static void b(Context context, File sourceApk, File dataDir) {
        synchronized (a) {
            if (a.add(sourceApk)) {
                Log.i("MultiDex", "No secondary dex files to install for " + sourceApk);
            }
        }
    }
}
