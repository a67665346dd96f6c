package support;

import java.util.Collections;
import java.util.List;

public class SharedHelpers {

   /** A list holding just the one element. */
   public static List listOf(Object element) {
      return Collections.singletonList(element);
   }

   public static void log(String tag, String message) {
   }
}
