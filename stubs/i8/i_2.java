// Stand-in for the XLog logging library: a printer that hands each line to every printer it holds.
package i8;

public final class i_2 implements j6.a_2 {
    public final j6.a_2[] a;

    public i_2(j6.a_2... printers) {
        this.a = printers;
    }

    @Override
    public void a(int level, String tag, String msg) {
        for (j6.a_2 printer : a) {
            printer.a(level, tag, msg);
        }
    }
}
