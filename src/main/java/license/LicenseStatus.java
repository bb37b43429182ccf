/*
 * License status, OK or PENDING, each with an integer code starting at 1.
 */
package license;

public enum LicenseStatus {
    OK(1),
    PENDING(2);

    public final int code;

    LicenseStatus(int code) {
        this.code = code;
    }
}
