package app.collect;

public class EntrySetView {

   public Object iterator() {
      return null;
   }
}
