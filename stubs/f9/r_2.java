// Stand-in for Google Mobile Ads SDK internals (obfuscated f9.r, the client's flag store): d.c.a(flag) reads a flag; no flag values are served here, so every flag reads off.
package f9;

public final class r_2 {
    public static final r_2 d = new r_2();
    public final Flags c = new Flags();

    public static final class Flags {
        public Object a(Object flag) {
            return Boolean.FALSE;
        }
    }
}
