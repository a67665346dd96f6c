package constants;

public class ErrorValue extends ConstValue {

   public ErrorValue(String string) {
   }
}
