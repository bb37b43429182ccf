/*
 * Holds a pattern found on one row, identified by its index, with its state counts and two
 * ResultPoints at (left, row) and (right, row). Equality and hash code use only the index, so two
 * patterns with the same index but different positions count as one in sets and maps.
 */
package app.scanner;

import com.google.zxing.ResultPoint;

/**
 * 以索引區分的圖案，帶有計數及其所在行的兩個端點。
 */
public final class FinderPattern {
    public final int index;
    public final int[] stateCounts;
    public final ResultPoint[] resultPoints;

    public FinderPattern(int index, int left, int right, int row, int[] stateCounts) {
        this.index = index;
        // The caller's array is stored as is, so later changes to it show through here.
        this.stateCounts = stateCounts;
        this.resultPoints = new ResultPoint[]{new ResultPoint(left, (float)row), new ResultPoint(right, (float)row)};
    }

    @Override
    public final boolean equals(Object object) {
        boolean bl = object instanceof FinderPattern;
        boolean bl2 = false;
        if (!bl) {
            return false;
        }
        FinderPattern finderPattern = (FinderPattern)object;
        if (this.index == finderPattern.index) {
            bl2 = true;
        }
        return bl2;
    }

    @Override
    public final int hashCode() {
        return this.index;
    }
}
