// Stand-in for Firebase Performance internal DeviceCacheManager (obfuscated v_2): its shared preferences, looked up once.
package he;

import android.content.SharedPreferences;

public final class v_2 {
    /** The preferences; null until set up. */
    public volatile SharedPreferences a;
}
