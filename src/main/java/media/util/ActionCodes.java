package media.util;

import java.util.Arrays;

/** Searches on sorted arrays of times. */
public final class ActionCodes {
    /**
     * Index of the last element below value in the sorted array, or of the element equal to it
     * when inclusive is set; -1 when every element is larger.
     */
    public static int binarySearchFloor(long[] array, long value, boolean inclusive) {
        int index = Arrays.binarySearch(array, value);
        if (index < 0) {
            return -(index + 2);
        }
        do {
            index--;
        } while (index >= 0 && array[index] == value);
        if (inclusive) {
            index++;
        }
        return index;
    }

    /**
     * Index of the first element above value in the sorted array, or of the element equal to it
     * when inclusive is set; the array length when every element is smaller.
     */
    public static int binarySearchCeil(long[] array, long value, boolean inclusive) {
        int index = Arrays.binarySearch(array, value);
        if (index < 0) {
            return ~index;
        }
        do {
            index++;
        } while (index < array.length && array[index] == value);
        if (inclusive) {
            index--;
        }
        return index;
    }
}
