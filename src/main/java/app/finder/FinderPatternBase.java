package app.finder;

import com.google.zxing.oned.OneDReader;

public abstract class FinderPatternBase extends OneDReader {
    public final int[] tempCounts = new int[4];
    public final int[] counts = new int[8];
    public final float[] expected = new float[4];
    public final float[] errors = new float[4];
    /**
     * Both arrays are half the length of counts, which is four entries here.
     */
    public final int[] sums = new int[counts.length / 2];
    public final int[] scores = new int[counts.length / 2];

    public static int sum(int[] values) {
        int i = 0;
        for (int value : values) {
            i += value;
        }
        return i;
    }

    /**
     * Ties keep the lowest index, and only that one value changes per call. weights must hold at
     * least values.length entries.
     */
    public static void decrementMinIndex(float[] weights, int[] values) {
        float f = weights[0];
        int i = 0;
        for (int j = 1; j < values.length; j++) {
            float candidate = weights[j];
            if (candidate < f) {
                i = j;
                f = candidate;
            }
        }
        values[i] = values[i] - 1;
    }

    /**
     * This mirrors decrementMinIndex: the first largest weight wins ties, and its value grows by
     * one.
     */
    public static void incrementMaxIndex(float[] weights, int[] values) {
        float f = weights[0];
        int i = 0;
        for (int j = 1; j < values.length; j++) {
            float candidate = weights[j];
            if (candidate > f) {
                i = j;
                f = candidate;
            }
        }
        values[i] = values[i] + 1;
    }

    /**
     * For example, {5, 4, 1, 1} gives 9/11 ≈ 0.818, which is inside both bounds. Its max of 5 is
     * under ten times its min of 1, so it passes. Only the first four entries form the ratio, but
     * min and max span all entries.
     */
    public static boolean isFinderRatio(int[] values) {
        boolean z = false;
        float f = (float) (values[0] + values[1]);
        int sum = values[0] + values[1] + values[2] + values[3];
        float f2 = f / ((float) sum);
        if (f2 < 0.7916667f || f2 > 0.89285713f) {
            return false;
        }
        int iMin = Integer.MAX_VALUE;
        int iMax = Integer.MIN_VALUE;
        for (int i : values) {
            if (i > iMax) {
                iMax = i;
            }
            if (i < iMin) {
                iMin = i;
            }
        }
        if (iMax < iMin * 10) {
            z = true;
        }
        return z;
    }
}
