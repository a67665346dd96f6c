package app.iterables;

import java.util.List;

public class Sizes {

   public static int sizeOrDefault(List list) {
      return list.size();
   }
}
