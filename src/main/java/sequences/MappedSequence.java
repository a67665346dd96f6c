package sequences;

import java.util.Iterator;

public class MappedSequence {

   public Iterator iterator() {
      return null;
   }
}
