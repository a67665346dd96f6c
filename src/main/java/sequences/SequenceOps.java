package sequences;
public class SequenceOps {
   public static int count(Object arg0) {
      return 0;
   }
   public static Object generate(Object arg0, Object arg1) {
      return null;
   }
   public static sequences.MappedSequence map(Object arg0, deserialization.ArgumentCountStep arg1) {
      return null;
   }
}
