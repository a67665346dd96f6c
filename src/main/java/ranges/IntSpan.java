package ranges;
public class IntSpan extends ranges.IntSpanBase {
   public IntSpan(int arg0, int arg1, int arg2) {
   }
}
