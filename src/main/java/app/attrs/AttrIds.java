package app.attrs;

/**
 * Container of attributes ids
 */

public abstract class AttrIds {

  /**
   * Attributes group one
   */
  public static final int[] ATTRS_GROUP_ONE = new int[]{2130968648, 2130968694, 2130969267};

  /**
   * Attributes group two
   */
  public static final int[] ATTRS_GROUP_TWO = new int[]{2130969268, 2130969425, 2130969512, 2130969513, 2130969526, 2130969527};

  /**
   * Attributes group three
   */
  public static final int[] ATTRS_GROUP_THREE = new int[]{2130969710, 2130969711};

}
