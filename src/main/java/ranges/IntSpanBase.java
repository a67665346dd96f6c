package ranges;
public class IntSpanBase {
   public java.util.Iterator iterator() {
      return null;
   }
}
