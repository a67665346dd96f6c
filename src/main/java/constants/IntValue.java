package constants;
public class IntValue extends constants.ConstValue {
   public IntValue(int arg0) {
   }
}
