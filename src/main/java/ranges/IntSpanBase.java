package ranges;

import java.util.Iterator;

public class IntSpanBase {

   public Iterator iterator() {
      return null;
   }
}
