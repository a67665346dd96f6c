/*
 * Holds four fixed tables of integer attribute identifiers, each in ascending order, with 1, 14,
 * 25 and 33 entries. The class is abstract and has only static fields, so it is used only through
 * these arrays. An entry's position in its array is its index, so inserting or reordering entries
 * shifts the index of every later entry.
 */
package app.dispatch9;

public abstract class PlayerAttrs {
    /**
     * A one-entry table whose identifier also appears in extendedAttrIds.
     */
    public static final int[] singleAttrIds = new int[]{
            2130969761,
    };
    /**
     * Every identifier here also appears in fullAttrIds.
     */
    public static final int[] basicAttrIds = new int[]{
            2130968618,
            2130968619,
            2130968689,
            2130968690,
            2130968734,
            2130969684,
            2130969685,
            2130969781,
            2130969782,
            2130969783,
            2130969784,
            2130969785,
            2130970098,
            2130970139
    };
    /**
     * Extends the basic set with eleven more identifiers.
     */
    public static final int[] fullAttrIds = new int[]{
            2130968618,
            2130968619,
            2130968689,
            2130968690,
            2130968734,
            2130968946,
            2130969129,
            2130969684,
            2130969685,
            2130969760,
            2130969763,
            2130969781,
            2130969782,
            2130969783,
            2130969784,
            2130969785,
            2130969826,
            2130969827,
            2130969828,
            2130969829,
            2130969830,
            2130969832,
            2130970060,
            2130970098,
            2130970139,
    };
    /**
     * The largest table; it shares many entries with the others, but not all of them, so it is not
     * a plain superset.
     */
    public static final int[] extendedAttrIds = new int[]{
            2130968618,
            2130968619,
            2130968656,
            2130968690,
            2130968734,
            2130968946,
            2130968992,
            2130969129,
            2130969219,
            2130969220,
            2130969306,
            2130969684,
            2130969685,
            2130969686,
            2130969760,
            2130969761,
            2130969763,
            2130969781,
            2130969782,
            2130969783,
            2130969784,
            2130969785,
            2130969825,
            2130969830,
            2130969832,
            2130969835,
            2130969927,
            2130970060,
            2130970098,
            2130970139,
            2130970144,
            2130970145,
            2130970146,
    };
}
