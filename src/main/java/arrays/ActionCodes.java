package arrays;

import java.util.Arrays;

/**
 * Searches on sorted arrays.
 */
public final class ActionCodes {
    /**
     * Index of the first element above value in the sorted array, or of the element equal to it
     * when inclusive is set; the array length when every element is smaller.
     */
    public static int search(long[] array, long value, boolean inclusive) {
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
