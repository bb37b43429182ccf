/*
 * Defines a loader that builds a list of items from a context, along with a plain holder pairing a
 * string key with a string value.
 */
package settings;

import android.content.Context;

import java.util.ArrayList;

public interface ItemLoader {
    final class KeyValue {
        public final String key;
        public final String value;

        public KeyValue(String str, String str2) {
            this.key = str;
            this.value = str2;
        }
    }

    ArrayList loadItems(Context context);
}
