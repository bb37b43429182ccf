/*
 * Precomputes powers of 3 modulo the prime 929 and their logarithms, so field multiplication and
 * inversion become table lookups. zero and one are qe0 values built over this table.
 */
package galois;

import com.google.android.gms.internal.ads.qe0;

public final class LogTable {
    public static final LogTable instance = new LogTable();
    public final int[] expTable;
    public final int[] logTable;
    public final qe0 zero;
    public final qe0 one;

    public LogTable() {
        expTable = new int[929];
        logTable = new int[929];
        // Powers of the generator 3 modulo 929 and their discrete logarithms
        int x = 1;
        for (int i = 0; i < 929; i++) {
            expTable[i] = x;
            x = (x * 3) % 929;
        }
        for (int i = 0; i < 928; i++) {
            logTable[expTable[i]] = i;
        }
        zero = new qe0(this, new int[]{0});
        one = new qe0(this, new int[]{1});
    }

    public final int inverse(int i) {
        if (i == 0) {
            throw new ArithmeticException();
        }
        // Returns 3 to the power (928 - log i). For i = 1 the log is 0, which gives expTable[928],
        // and that is 1.
        return expTable[929 - logTable[i] - 1];
    }

    public final int multiply(int a, int b) {
        if (a == 0 || b == 0) {
            return 0;
        }
        int[] logs = logTable;
        int logA = logs[a];
        int logB = logs[b];
        int[] exps = expTable;
        // Adds the logs modulo 928. For 3 times 3, logs 1 plus 1 give expTable[2], which is 9.
        return exps[(logA + logB) % 928];
    }
}
