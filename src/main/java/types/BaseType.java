package types;

import descriptors.ClassifierDecl;
import java.util.List;

public abstract class BaseType {

   public List getArguments() {
      return null;
   }

   public ClassifierDecl getConstructor() {
      return null;
   }

   public TypeCtor typeConstructor() {
      return null;
   }
}
