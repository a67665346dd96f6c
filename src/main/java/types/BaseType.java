package types;
public abstract class BaseType {
   public java.util.List getArguments() {
      return null;
   }
   public descriptors.ClassifierDecl getConstructor() {
      return null;
   }
}
