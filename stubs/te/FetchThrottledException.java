// Stand-in for Firebase Remote Config internal (FirebaseRemoteConfigFetchThrottledException): a fetch refused because of throttling.
package te;

public class FetchThrottledException extends Exception {
    public final long throttleEndTimeMillis;

    public FetchThrottledException(long throttleEndTimeMillis) {
        super("Fetch was throttled.");
        this.throttleEndTimeMillis = throttleEndTimeMillis;
    }
}
