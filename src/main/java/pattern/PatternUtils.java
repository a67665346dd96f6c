package pattern;

import app.patternlock.PatternCell;

import java.util.List;

/**
 * Turns a drawn lock pattern into the string that is stored and compared as its password.
 */
public final class PatternUtils {

    private PatternUtils() {
    }

    /**
     * The cells' indexes in drawing order, one character each, counted from '0'. side is the
     * number of cells per row of the grid, so the indexes run from 0 to side * side - 1.
     */
    public static String encodePattern(int side, List cells) {
        StringBuilder sb = new StringBuilder();
        if (cells == null) {
            return sb.toString();
        }
        for (Object cell : cells) {
            int index = ((PatternCell) cell).index;
            if (index >= 0 && index < side * side) {
                sb.append((char) ('0' + index));
            }
        }
        return sb.toString();
    }

    public static String patternToString(int side, List cells) {
        return encodePattern(side, cells);
    }
}
