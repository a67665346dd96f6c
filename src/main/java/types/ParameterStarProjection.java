package types;

import descriptors.TypeParamDecl;

public class ParameterStarProjection implements TypeArgument {

   public ParameterStarProjection(TypeParamDecl typeParamDecl) {
   }

   public BaseType getType() {
      return null;
   }
}
