package constants;
public class ClassValue extends constants.ConstantValue {
   public ClassValue(constants.LiteralClassRef arg0) {
   }
}
