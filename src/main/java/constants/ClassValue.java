package constants;

public class ClassValue extends ConstantValue {

   public ClassValue(LiteralClassRef literalClassRef) {
   }
}
