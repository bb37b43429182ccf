/*
 * Reasons a license fell back to free, each with a fixed numeric code; the codes skip 1, 2 and 4.
 */
package license;

public enum FreeReason {
    None(0),
    SubsToFreeOtherReason(3),
    LifeTimeToFree(5),
    SubsToFreePaused(6),
    SubsToFreeExpired(7);

    public final int code;

    FreeReason(int code) {
        this.code = code;
    }
}
