// Stand-in for datatransport internal WorkInitializer: schedules the upload work once its loader is set.
package interstitial;

public final class InterstitialLoader {
    /** Schedules the pending work. */
    public interface Loader {
        void load();
    }

    public final Loader adLoader;

    public InterstitialLoader(Loader adLoader) {
        this.adLoader = adLoader;
    }
}
