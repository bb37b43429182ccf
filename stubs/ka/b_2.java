// Stand-in for Play services' ObjectWrapper (obfuscated ka.b): P unwraps a wrapper.
package ka;

public final class b_2 {
    private b_2() {
    }

    public static Object P(a_2 wrapper) {
        return wrapper instanceof WrappedObject ? ((WrappedObject) wrapper).value : null;
    }
}
