package types;

public class DefaultStarProjection implements TypeArgument {

   public DefaultStarProjection(Object value) {
   }

   public BaseType getType() {
      return null;
   }
}
