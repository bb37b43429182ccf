/*
 * Where a license came from, each source paired with a fixed integer code.
 */
package license;

public enum LicenseSourceType {
    NONE(0),
    THINK_STORE(1),
    PLAY_PRO_KEY(2),

    PLAY_PRO_IAB(3);

    public final int code;

    LicenseSourceType(int code) {
        this.code = code;
    }
}
