package types;

import builtins.BuiltInTypes;
import descriptors.ClassifierDecl;
import descriptors.ClassifierEntry;
import java.util.List;

public class TypeCtor {

   public ClassifierEntry classifier() {
      return null;
   }

   public Object functionClass(int value) {
      return null;
   }

   public BuiltInTypes getBuiltIns() {
      return null;
   }

   public ClassifierDecl getClassifier() {
      return null;
   }

   public List getParameters() {
      return null;
   }
}
