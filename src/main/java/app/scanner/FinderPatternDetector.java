/*
 * Abstract OneDReader base that keeps per-instance scratch arrays and offers static helpers. Two
 * helpers adjust the count whose error is smallest or largest, and a third checks that four state
 * widths keep the required proportions.
 */
package app.scanner;

import com.google.zxing.oned.OneDReader;

public abstract class FinderPatternDetector extends OneDReader {
    public final int[] stateCounts = new int[4];
    public final int[] histogram = new int[8];
    public final float[] scores = new float[4];
    public final float[] ratios = new float[4];

    /**
     * 各佔直方圖長度的一半。
     */
    public final int[] peakCounts = new int[histogram.length / 2];
    public final int[] valleyCounts = new int[histogram.length / 2];

    /**
     * Only the first counts.length errors are scanned, so errors must be at least that long; ties
     * keep the earliest slot, e.g. errors {0.3, 0.1, 0.5, 0.1} lowers counts[1].
     */
    public static void decrementMinBucket(float[] errors, int[] counts) {
        int index = 0;
        float minBucket = errors[0];
        for (int i = 1; i < counts.length; ++i) {
            float value = errors[i];
            if (value < minBucket) {
                index = i;
                minBucket = value;
            }
        }
        --counts[index];
    }

    /**
     * Mirrors decrementMinBucket, raising the count whose error is largest and keeping the
     * earliest slot on ties.
     */
    public static void incrementMaxBucket(float[] errors, int[] counts) {
        int index = 0;
        float maxBucket = errors[0];
        for (int i = 1; i < counts.length; ++i) {
            float value = errors[i];
            if (value > maxBucket) {
                index = i;
                maxBucket = value;
            }
        }
        ++counts[index];
    }

    public static boolean isFinderRatio(int[] states) {
        int sum = states[0] + states[1];
        // Share of the first two widths in the first four; e.g. {5, 5, 1, 1} gives 10/12 ≈ 0.833,
        // which passes, while all zeros give NaN and fail both comparisons.
        float sum2 = sum / (float) (sum + states[2] + states[3]);
        if (sum2 >= 0.7916667f && sum2 <= 0.89285713f) {
            int min = Integer.MAX_VALUE;
            int max = Integer.MIN_VALUE;
            // The spread check covers every entry of the array, not just the first four; {20, 1,
            // 2, 1} passes the share test at 0.875 but fails here, since 20 is not under 10.
            for (int mn : states) {
                if (mn > max) {
                    max = mn;
                }
                if (mn < min) {
                    min = mn;
                }
            }
            if (max < 10 * min) {
                return true;
            }
        }
        return false;
    }
}
