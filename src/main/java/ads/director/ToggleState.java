package ads.director;

/**
 * A UMP test entry for this device: two independent flags, both false until set.
 */
public final class ToggleState {
    public boolean debugEeaEnabled;
    public boolean umpEnabled;
}
