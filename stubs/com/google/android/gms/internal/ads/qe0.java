// Stand-in for ZXing's PDF417 polynomial, under the SDK name that the code uses: a polynomial over the prime field of galois.LogTable (its zero and one).
package com.google.android.gms.internal.ads;

import galois.LogTable;

public final class qe0 {
    public final LogTable a;
    /** Coefficients from the highest degree down, without leading zeros (the zero polynomial is {0}). */
    public final int[] b;

    public qe0(LogTable field, int[] coefficients) {
        if (coefficients.length == 0) {
            throw new IllegalArgumentException();
        }
        this.a = field;
        int first = 0;
        while (first < coefficients.length - 1 && coefficients[first] == 0) {
            first++;
        }
        this.b = java.util.Arrays.copyOfRange(coefficients, first, coefficients.length);
    }
}
