package constants;
public class ErrorValue extends constants.ConstValue {
   public ErrorValue(String arg0) {
   }
}
