// Stand-in for the XLog logging library: its global state, set once by the application at start-up.
package b6;

public final class d_2 {
    /** The global logger. */
    public static c_2 a;
    /** The global configuration. */
    public static a_2 b;
    /** The global printers. */
    public static i8.i_2 c;
    /** Whether the library was initialised. */
    public static boolean d;

    private d_2() {
    }
}
