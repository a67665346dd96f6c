package constants;

public class CharValue extends ConstValue {

   public CharValue(char ch) {
   }
}
