package ui.support;

import proto.ValueType;

/**
 * Switch labels for {@link ValueType}: BYTE is 1, CHAR 2, and so on up to ARRAY 13.
 */
public class ValueTypeSwitch {

   public static final int[] MAP;

   static {
      ValueType[] types = ValueType.values();
      MAP = new int[types.length];
      for (ValueType type : types) {
         MAP[type.ordinal()] = type.ordinal() + 1;
      }
   }
}
