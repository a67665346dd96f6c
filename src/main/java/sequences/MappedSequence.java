package sequences;
public class MappedSequence {
   public java.util.Iterator iterator() {
      return null;
   }
}
