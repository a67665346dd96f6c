package builtins;
public class BuiltinTypes {
   public static names.SimpleName ROOT_NAME;
   public static boolean isClassOf(descriptors.ClassEntry arg0, builtins.BuiltinNames arg1) {
      return false;
   }
}
