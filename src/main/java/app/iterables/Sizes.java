package app.iterables;

import java.util.List;

public class Sizes {

   public static Object sizeOrDefault(List list) {
      return null;
   }
}
