package app.log;

/** Makes the level setting of the app's log printer. */
public final class SdkConfigFactory {
    private SdkConfigFactory() {
    }

    /** The printer's level: 0 prints every level; TagLogger's own threshold filters before it. */
    public static Object createConfig(int level) {
        return Integer.valueOf(level);
    }
}
