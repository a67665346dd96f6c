package constants;
public class LiteralClassRef {
   public constants.ClassLiteral literal;
   public LiteralClassRef(constants.ClassLiteral arg0) {
   }
}
