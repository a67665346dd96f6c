package types;
public class ProjectedTypeArgument implements types.TypeArgument {
   public ProjectedTypeArgument(int arg0, types.BaseType arg1) {
   }
}
