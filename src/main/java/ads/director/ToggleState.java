package ads.director;

/**
 * Two independent flags, both false until set.
 */
public final class ToggleState {
    public boolean isEnabled;
    public boolean isAvailable;
}
