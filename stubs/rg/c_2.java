// Stand-in for ZXing's package-private pdf417 BoundingBox (obfuscated rg.c): h and i are its lowest and highest row.
package rg;

public class c_2 {
    public final int h;
    public final int i;

    public c_2(int minY, int maxY) {
        this.h = minY;
        this.i = maxY;
    }

    public c_2(c_2 box) {
        this(box.h, box.i);
    }
}
