package constants;

public class IntValue extends ConstValue {

   public IntValue(int value) {
   }
}
