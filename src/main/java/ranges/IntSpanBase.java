package ranges;

import java.util.Iterator;

/**
 * The ints from first to last, step apart.
 */
public class IntSpanBase implements Iterable<Integer> {

   public final int first;

   public final int last;

   public final int step;

   public IntSpanBase(int first, int last, int step) {
      this.first = first;
      this.last = last;
      this.step = step;
   }

   @Override
   public Iterator iterator() {
      return new IntSpanIterator(this.first, this.last, this.step);
   }
}
