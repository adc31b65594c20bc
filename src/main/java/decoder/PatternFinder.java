/*
 * Base class for barcode row finders. It owns the scratch arrays that subclasses fill while
 * matching one pattern. Static helpers check the segment ratios, nudge counts up or down by their
 * averages, and pick the first stored pattern that is close enough.
 */
package decoder;

import barcode.RowReader;

import com.google.zxing.NotFoundException;

public abstract class PatternFinder extends RowReader {

    /**
     * Fixed-size working buffers, made once per finder and reused on every row, so a finder
     * instance must not be shared by concurrent scans.
     */
    private final int[] patternCounts = new int[4];
    private final int[] segmentCounts = new int[8];

    private final float[] patternSums = new float[4];
    private final float[] patternAverages = new float[4];

    /**
     * Each half buffer is sized from the segment buffer: 8 / 2 = 4 slots.
     */
    private final int[] firstHalfCounts = new int[segmentCounts.length / 2];
    private final int[] secondHalfCounts = new int[segmentCounts.length / 2];

    protected PatternFinder() {
        super();
    }

    /**
     * Finds the smallest average and lowers that count by one. The comparison is strict, so on a
     * tie the earliest index wins. With averages {2.0, 1.5, 1.5, 3.0}, counts[1] is decremented.
     * averages must be at least as long as counts.
     */
    protected static void decrementLowest(int[] counts, float[] averages) {

        int lowestIndex = 0;
        float lowestAverage = averages[0];

        for (int i = 1; i < counts.length; i++) {
            float average = averages[i];
            if (average < lowestAverage) {
                lowestIndex = i;
                lowestAverage = average;
            }
        }

        counts[lowestIndex]--;
    }

    /**
     * Mirrors decrementLowest but raises the count with the largest average. Ties again go to the
     * lowest index.
     */
    protected static void incrementHighest(int[] counts, float[] averages) {

        int highestIndex = 0;
        float highestAverage = averages[0];

        for (int i = 1; i < counts.length; i++) {
            float average = averages[i];
            if (average > highestAverage) {
                highestIndex = i;
                highestAverage = average;
            }
        }

        counts[highestIndex]++;
    }

    // The first two segments must make up a fixed share of the total, and no segment may be ten times the smallest.
    protected static boolean isValidRatio(int[] segmentCounts) {

        boolean isValid = false;

        // Only the first four entries feed the ratio. The min/max check below scans the whole
        // array. Example: {4,4,1,1} gives 8/10 = 0.8, inside the range, and max 4 < min 1 × 10, so
        // it is valid.
        int sum = segmentCounts[0] + segmentCounts[1];
        float ratio = (float) sum / (sum + segmentCounts[2] + segmentCounts[3]);

        // If all four entries are zero, the ratio is NaN, both comparisons fail and the method
        // returns false.
        if (ratio >= 0.7916667f && ratio <= 0.89285713f) {

            int minCount = Integer.MAX_VALUE;
            int maxCount = Integer.MIN_VALUE;

            for (int count : segmentCounts) {
                if (count > maxCount) {
                    maxCount = count;
                }
                if (count < minCount) {
                    minCount = count;
                }
            }

            // Any zero count makes the right side 0, so a ratio that passes still fails here.
            isValid = maxCount < minCount * 10;

        }

        return isValid;
    }

    // Returns the index of the first pattern whose variance from the counters is small enough.
    protected static int findBestPatternIndex(int[] counters, int[][] patterns) throws NotFoundException {

        // Patterns are tried in array order, so an earlier acceptable pattern wins over a closer
        // later one.
        for (int i = 0; i < patterns.length; i++) {
            if (RowReader.patternVariance(counters, patterns[i], 0.45f) < 0.2f) {
                return i;
            }
        }

        // Throws the shared NotFoundException instance that ZXing returns from
        // getNotFoundInstance.
        throw NotFoundException.getNotFoundInstance();
    }

    /**
     * These getters hand out the live arrays, not copies, so writes by a subclass change the
     * finder's state.
     */
    protected final int[] getSegmentCounts() {
        return segmentCounts;
    }

    protected final int[] getPatternCounts() {
        return patternCounts;
    }

    protected final int[] getSecondHalfCounts() {
        return secondHalfCounts;
    }

    protected final float[] getPatternAverages() {
        return patternAverages;
    }

    protected final int[] getFirstHalfCounts() {
        return firstHalfCounts;
    }

    protected final float[] getPatternSums() {
        return patternSums;
    }

}
