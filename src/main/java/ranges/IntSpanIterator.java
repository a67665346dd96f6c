package ranges;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class IntSpanIterator implements Iterator<Integer> {

   public boolean hasNext;

   private final int step;

   private final int finalElement;

   private int next;

   public IntSpanIterator(int first, int last, int step) {
      this.step = step;
      this.hasNext = step > 0 ? first <= last : first >= last;
      this.finalElement = this.hasNext && step != 0
            ? (int) (first + ((long) last - first) / step * step)
            : last;
      this.next = this.hasNext ? first : last;
   }

   public int nextInt() {
      int value = this.next;
      if (value == this.finalElement) {
         if (!this.hasNext) {
            throw new NoSuchElementException();
         }
         this.hasNext = false;
      } else {
         this.next += this.step;
      }
      return value;
   }

   @Override
   public boolean hasNext() {
      return this.hasNext;
   }

   @Override
   public Integer next() {
      return nextInt();
   }
}
