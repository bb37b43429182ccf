// Stand-in for the XLog logging library: a logger that writes through a printer under the configured tag.
package b6;

public final class c_2 {
    public final a_2 a;
    public final j6.a_2 b;

    public c_2(a_2 config, j6.a_2 printer) {
        this.a = config;
        this.b = printer;
    }

    public void a(int level, String msg) {
        b.a(level, a.b, msg);
    }
}
