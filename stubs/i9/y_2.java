// Stand-in for Google Mobile Ads SDK internals (obfuscated i9.y): turns a throwable into the error sent to the service.
package i9;

public final class y_2 {
    private y_2() {
    }

    public static Object a(Throwable error) {
        return String.valueOf(error);
    }
}
