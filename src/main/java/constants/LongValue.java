package constants;

public class LongValue extends ConstValue {

   public LongValue(long value) {
   }
}
