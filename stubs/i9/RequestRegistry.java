// Stand-in for Google Mobile Ads SDK internals: remembers which requests (context package, token, key) have been registered.
package i9;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public class RequestRegistry {
    private final Set<String> registered = new HashSet<>();

    private static String id(Context context, String token, String key) {
        return (context == null ? "" : context.getPackageName()) + "/" + token + "/" + key;
    }

    public synchronized boolean isRegistered(Context context, String token, String key) {
        return registered.contains(id(context, token, key));
    }

    public synchronized void register(Context context, String token, String key) {
        registered.add(id(context, token, key));
    }
}
