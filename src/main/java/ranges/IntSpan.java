package ranges;

public class IntSpan extends IntSpanBase {

   public IntSpan(int value, int value2, int value3) {
   }
}
