package collections;
public class MapHelpers {
   public static int capacityFor(Object arg0) {
      return 0;
   }
   public static java.util.Map toMap(java.util.ArrayList arg0) {
      return null;
   }
}
