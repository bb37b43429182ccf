// Stand-in for Firebase internal (LibraryVersionComponent): a library version read from the app's context.
package app.platform;

import android.content.Context;

public final class VersionComponent {
    private VersionComponent() {
    }

    /** Reads the version value from the context. */
    public interface Extractor {
        String extract(Context context);
    }
}
