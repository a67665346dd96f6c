package types;
public class TypeCtor {
   public Object functionClass(int arg0) {
      return null;
   }
   public builtins.BuiltInTypes getBuiltIns() {
      return null;
   }
   public descriptors.ClassifierDecl getClassifier() {
      return null;
   }
   public java.util.List getParameters() {
      return null;
   }
}
