package constants;

public class LiteralClassRef {

   public ClassLiteral literal;

   public LiteralClassRef(ClassLiteral classLiteral) {
   }
}
