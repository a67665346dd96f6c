package app.collect;

import java.util.Iterator;

public class EntrySetView {

   public Iterator iterator() {
      return null;
   }
}
