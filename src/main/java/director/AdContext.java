package director;

/** Where ad code finds the application context; set when ads are set up. */
public final class AdContext {
    public static volatile AdContextDelegate delegate;

    private AdContext() {
    }
}
