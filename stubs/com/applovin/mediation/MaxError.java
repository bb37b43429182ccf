// Stand-in for AppLovin MAX SDK: an ad error with its code and message.
package com.applovin.mediation;

public class MaxError {
    /** The code MAX gives when no network has an ad to serve. */
    public static final int NO_FILL = 204;

    private final int code;
    private final String message;

    public MaxError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /** The error every request of this stand-in ends with. */
    public static MaxError noFill() {
        return new MaxError(NO_FILL, "No Fill");
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
