package ranges;

public class IntSpan extends IntSpanBase {

   public IntSpan(int first, int last, int step) {
      super(first, last, step);
   }
}
