package types;
public class ParameterStarProjection implements types.TypeArgument {
   public ParameterStarProjection(descriptors.TypeParamDecl arg0) {
   }
}
