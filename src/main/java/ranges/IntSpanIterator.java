package ranges;

public class IntSpanIterator {

   public boolean hasNext;

   public int nextInt() {
      return 0;
   }
}
