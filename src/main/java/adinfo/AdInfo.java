package adinfo;

/** Information about the app's ads that a component is given (see ServiceBundle). */
public interface AdInfo {
}
