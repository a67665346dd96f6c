package sequences;

public class MappedIterator {

   public boolean hasNext() {
      return false;
   }

   public Object next() {
      return null;
   }
}
