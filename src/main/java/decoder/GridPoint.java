/*
 * An immutable pair of row and column with value equality, usable as a map or set key.
 */
package decoder;

public class GridPoint {
    private final int row;
    private final int column;

    public GridPoint(int row, int column) {
        this.row = row;
        this.column = column;
    }

    public final int getColumn() {
        return column;
    }

    public final int getRow() {
        return row;
    }

    /**
     * Two points are equal when both coordinates match. Because the method is final, subclasses
     * cannot change this rule.
     */
    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof GridPoint)) {
            return false;
        } else {
            GridPoint sister = (GridPoint) o;

            return this.row == sister.row && this.column == sister.column;
        }
    }

    /**
     * XOR makes swapped coordinates collide: (1,2) and (2,1) both hash to 3. Equal points still
     * always share a hash.
     */
    @Override
    public final int hashCode() { return row ^ column;}

    /**
     * Row first, then the column in parentheses, so row 3, column 5 prints as 3(5).
     */
    @Override
    public final String toString() {
        return row + "(" + column + ")";
    }
}
