package constants;

public class ShortValue extends ConstValue {

   public ShortValue(short value) {
   }
}
