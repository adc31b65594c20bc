/*
 * Immutable-looking record of one matched pattern: its index, the counts used, and two points on
 * the scanned row. The counts array is stored by reference.
 */
package decoder;

import com.google.zxing.ResultPoint;

public final class PatternResult {
    private final int index;
    private final int[] counts;
    private final ResultPoint[] points;

    /**
     * Places both points on rowNumber, at x positions segmentEnd and endOfWhite, in that order.
     */
    public PatternResult(int index, int[] counts, int segmentEnd, int endOfWhite, int rowNumber) {
        this.index = index;
        // The caller's array is kept as is, so later changes to it show through getCounts.
        this.counts = counts;
        this.points = new ResultPoint[]{
                new ResultPoint(segmentEnd, (float) rowNumber),
                new ResultPoint(endOfWhite, (float) rowNumber)
        };
    }

    public ResultPoint[] getPoints() {
        return this.points;
    }

    public int[] getCounts() {
        return this.counts;
    }

    public int getIndex() {
        return this.index;
    }

    /**
     * Equality and hash use only index, so two results at different positions with the same
     * pattern count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof PatternResult)) {
            return false;
        } else {
            PatternResult sister = (PatternResult) o;

            return this.index == sister.index;
        }
    }

    @Override
    public int hashCode() {
        return this.index;
    }
}
