/*
 * Kinds of license with integer codes, plus a lookup from a code back to its constant.
 */
package license;

import config.EncodingConfig;

public enum LicenseType {
    Unknown(-1),
    Free(0),
    ProLifetime(1),
    ProSubs(2);

    public final int code;

    LicenseType(int code) {
        this.code = code;
    }

    /**
     * Accepts only -1 to 2. Any other code throws IllegalArgumentException, and the message
     * includes the bad value.
     */
    public static LicenseType fromCode(int code) {
        switch (code) {
            case -1:
                return Unknown;
            case 0:
                return Free;
            case 1:
                return ProLifetime;
            case 2:
                return ProSubs;
            default:
                throw new IllegalArgumentException(EncodingConfig.concat("Unexpected LicenseType value, value: ", code));
        }
    }
}
