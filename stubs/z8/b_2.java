// Stand-in for Google Mobile Ads SDK: an ad error (AdError): code, message, domain and the error that caused it.
package z8;

public class b_2 {
    /** The error code. */
    public final int a;
    /** The message. */
    public final String b;
    /** The domain the code belongs to. */
    public final String c;
    /** The error that caused this one, or null. */
    public final b_2 d;

    public b_2(int code, String message, String domain, b_2 cause) {
        this.a = code;
        this.b = message;
        this.c = domain;
        this.d = cause;
    }

    /** The error code. */
    public int a() {
        return a;
    }

    @Override
    public String toString() {
        return "{ Code: " + a + ", Message: " + b + ", Domain: " + c + ", Cause: " + d + " }";
    }
}
