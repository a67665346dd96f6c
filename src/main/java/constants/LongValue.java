package constants;
public class LongValue extends constants.ConstValue {
   public LongValue(long arg0) {
   }
}
