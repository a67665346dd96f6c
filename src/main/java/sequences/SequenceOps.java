package sequences;

import deserialization.ArgumentCountStep;

public class SequenceOps {

   public static int count(Object value) {
      return 0;
   }

   public static Object generate(Object value, Object value2) {
      return null;
   }

   public static MappedSequence map(Object value, ArgumentCountStep argumentCountStep) {
      return null;
   }
}
