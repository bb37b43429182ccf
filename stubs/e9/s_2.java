// Stand-in for Google Mobile Ads SDK internals (obfuscated e9.s, the SDK's runtime holder): A is the runtime; g its exception reporter, which writes to the log.
package e9;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public final class s_2 {
    public static final s_2 A = new s_2();
    public final Reporter g = new Reporter();

    public static final class Reporter {
        private final Settings settings = new Settings();

        /** Reports an exception under a tag. */
        public void g(String tag, Throwable error) {
            Log.w("Ads", tag, error);
        }

        public Settings c() {
            return settings;
        }
    }

    public static final class Settings {
        private final Statuses statuses = new Statuses();

        public Statuses zzh() {
            return statuses;
        }
    }

    /** The mediation adapters' statuses by name: none here. */
    public static final class Statuses {
        public final Map c = new HashMap();
    }
}
