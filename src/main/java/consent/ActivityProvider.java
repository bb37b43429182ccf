package consent;

/** Hands on the activity a consent flow runs in. */
public interface ActivityProvider {
}
