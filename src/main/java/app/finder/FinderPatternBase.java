/*
 * Provides shared scratch arrays and static helpers for a ZXing one-dimensional reader that works
 * on run-length counts. sum totals counts. decrementMinIndex and incrementMaxIndex nudge the count
 * whose weight is smallest or largest by one. isFinderRatio accepts four counts only if the first
 * two take a set share of the total and no count is ten or more times the smallest.
 */
package app.finder;

import com.google.zxing.oned.OneDReader;

public abstract class FinderPatternBase extends OneDReader {
    public final int[] tempCounts = new int[4];
    public final int[] counts = new int[8];
    public final float[] expected = new float[4];
    public final float[] errors = new float[4];
    /**
     * sums and scores have half the length of counts, so each holds 4 entries.
     */
    public final int[] sums = new int[counts.length / 2];
    public final int[] scores = new int[counts.length / 2];

    public static int sum(int[] values) {
        int total = 0;
        for (int value : values) {
            total += value;
        }
        return total;
    }

    public static void decrementMinIndex(float[] weights, int[] values) {
        float minWeight = weights[0];
        int minIndex = 0;
        // Only the first values.length weights are read, and ties keep the earliest index because
        // the comparison is strict.
        for (int j = 1; j < values.length; j++) {
            float candidate = weights[j];
            if (candidate < minWeight) {
                minIndex = j;
                minWeight = candidate;
            }
        }
        values[minIndex] = values[minIndex] - 1;
    }

    public static void incrementMaxIndex(float[] weights, int[] values) {
        float maxWeight = weights[0];
        int maxIndex = 0;
        // Strict comparison again keeps the earliest index among equal largest weights.
        for (int j = 1; j < values.length; j++) {
            float candidate = weights[j];
            if (candidate > maxWeight) {
                maxIndex = j;
                maxWeight = candidate;
            }
        }
        values[maxIndex] = values[maxIndex] + 1;
    }

    public static boolean isFinderRatio(int[] values) {
        boolean isRatio = false;
        float firstPair = (float) (values[0] + values[1]);
        int sum = values[0] + values[1] + values[2] + values[3];
        float ratio = firstPair / ((float) sum);
        // Example: counts 5,3,1,1 give (5+3)/10 = 0.8, inside the window; the smallest is 1 and
        // the largest 5, and 5 < 10, so the result is true.
        if (ratio < 0.7916667f || ratio > 0.89285713f) {
            return false;
        }
        int min = Integer.MAX_VALUE;
        int max = Integer.MIN_VALUE;
        for (int value : values) {
            if (value > max) {
                max = value;
            }
            if (value < min) {
                min = value;
            }
        }
        // Any zero count makes this fail, since max < 0 can never hold for non-negative counts.
        if (max < min * 10) {
            isRatio = true;
        }
        return isRatio;
    }
}
