// Stand-in for Google Mobile Ads SDK: the error an ad load ends with (LoadAdError).
package z8;

public class l_2 extends b_2 {
    /** The code of a request that found no ad. */
    public static final int NO_FILL = 3;
    /** The domain of the SDK's own errors. */
    public static final String SDK_DOMAIN = "com.google.android.gms.ads";

    public l_2(int code, String message, String domain, b_2 cause) {
        super(code, message, domain, cause);
    }

    /** The error of a load that found no ad: no ad network serves here. */
    public static l_2 noFill() {
        return new l_2(NO_FILL, "No fill.", SDK_DOMAIN, null);
    }
}
