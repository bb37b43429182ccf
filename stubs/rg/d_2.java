// Stand-in for ZXing's package-private pdf417 Codeword (obfuscated rg.d): d is its value, e its row number.
package rg;

public class d_2 {
    public int d;
    public int e;
}
