package types;

public class ProjectedTypeArgument implements TypeArgument {

   public ProjectedTypeArgument(int value, BaseType baseType) {
   }

   public BaseType getType() {
      return null;
   }
}
