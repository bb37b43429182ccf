// Stand-in for Firebase Crashlytics internal: a rollout and the variant this install is in.
package rollout;

public final class RolloutVariant {
    public final String rolloutId;
    public final String variantId;

    public RolloutVariant(String rolloutId, String variantId) {
        this.rolloutId = rolloutId;
        this.variantId = variantId;
    }
}
