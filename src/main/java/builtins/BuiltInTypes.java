package builtins;
public class BuiltInTypes {
   public descriptors.ClassDecl functionClass(int arg0) {
      return null;
   }
}
