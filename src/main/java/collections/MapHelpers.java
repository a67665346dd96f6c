package collections;

import java.util.ArrayList;
import java.util.Map;

public class MapHelpers {

   public static int capacityFor(int expectedSize) {
      if (expectedSize < 0) {
         return expectedSize;
      }
      if (expectedSize < 3) {
         return expectedSize + 1;
      }
      return expectedSize < 1073741824 ? (int) (expectedSize / 0.75f + 1.0f) : Integer.MAX_VALUE;
   }

   public static Map toMap(ArrayList arrayList) {
      return null;
   }
}
