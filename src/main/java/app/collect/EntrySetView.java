package app.collect;

import java.util.Iterator;
import java.util.Set;

public abstract class EntrySetView implements Set {

   public Iterator iterator() {
      return null;
   }
}
