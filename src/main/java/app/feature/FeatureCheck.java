package app.feature;

/** Checks whether an optional feature is switched on. */
public final class FeatureCheck {
    private FeatureCheck() {
    }

    /** Told the outcome of a feature check. */
    public interface Callback {
        void onFeatureChecked(boolean enabled);
    }
}
