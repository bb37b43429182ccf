// Stand-in for Facebook SDK internals: the logger of automatically logged app events; only its instance is used.
package o6;

public final class a_2 {
    public static final a_2 a = new a_2();

    private a_2() {
    }
}
