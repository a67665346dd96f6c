/*
 * Two tables of attribute ids: allAttrs holds twelve and subsetAttrs seven of them. Both are in
 * ascending order, as obtainStyledAttributes requires of such arrays.
 */
package app.patternlock;

public abstract class PatternAttrs {
  public static final int[] allAttrs =
      {
          2130969661,
          2130969662,
          2130969663,
          2130969664,
          2130969665,
          2130969666,
          2130969667,
          2130969668,
          2130969669,
          2130969670,
          2130969671,
          2130969672
      };

  /**
   * Each entry also appears in allAttrs, in the same relative order.
   */
  public static final int[] subsetAttrs =
      {
          2130969661,
          2130969666,
          2130969667,
          2130969669,
          2130969670,
          2130969671,
          2130969672
      };
}
