package types;

import descriptors.TypeParamDecl;

public class ParameterStarProjection implements TypeArgument {

   public ParameterStarProjection(TypeParamDecl typeParamDecl) {
   }
}
