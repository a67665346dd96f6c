package collections;

import java.util.Collection;

public class IterableHelpers {

   // The size of a collection, or 10 for any other iterable.
   public static int sizeOrDefault(Iterable iterable) {
      return iterable instanceof Collection ? ((Collection) iterable).size() : 10;
   }
}
