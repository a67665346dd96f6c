package collections;

import java.util.ArrayList;
import java.util.Map;

public class MapHelpers {

   public static int capacityFor(Object value) {
      return 0;
   }

   public static Map toMap(ArrayList arrayList) {
      return null;
   }
}
