// Stand-in for Firebase Crashlytics internal: a remote-config rollout assignment kept with crash reports.
package rollout;

/**
 * build() throws IllegalStateException when the variant, key or value is null; an unset
 * templateVersion is simply 0.
 */
public final class RolloutAssignment {
    public final RolloutVariant rolloutVariant;
    public final String parameterKey;
    public final String parameterValue;
    public final long templateVersion;

    public RolloutAssignment(RolloutVariant rolloutVariant, String parameterKey, String parameterValue, long templateVersion) {
        this.rolloutVariant = rolloutVariant;
        this.parameterKey = parameterKey;
        this.parameterValue = parameterValue;
        this.templateVersion = templateVersion;
    }

    public static final class Builder {
        public RolloutVariant rolloutVariant;
        public String parameterKey;
        public String parameterValue;
        public long templateVersion;

        public RolloutAssignment build() {
            if (rolloutVariant == null || parameterKey == null || parameterValue == null) {
                throw new IllegalStateException("Missing required properties");
            }
            return new RolloutAssignment(rolloutVariant, parameterKey, parameterValue, templateVersion);
        }
    }
}
