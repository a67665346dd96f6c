package app.iterables;

import java.util.List;

public class Lists {

   public static Object getOrNull(Object value, List list) {
      return null;
   }
}
