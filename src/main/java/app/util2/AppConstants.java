/*
 * Holds a single string, computed once at class load by DesCipher.decrypt with DesCipher.KEY.
 */
package app.util2;

import app.crypto.DesCipher;

public final class AppConstants {
    public static final String defaultValue = DesCipher.decrypt(DesCipher.KEY, "");
}
