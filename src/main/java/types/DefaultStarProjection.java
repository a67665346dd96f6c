package types;
public class DefaultStarProjection implements types.TypeArgument {
   public DefaultStarProjection(Object arg0) {
   }
}
