package builtins;

import descriptors.ClassEntry;
import names.Identifier;
import types.BaseType;

public class BuiltinTypes {

   public static Identifier ROOT_NAME;

   public BaseType anyType() {
      return null;
   }

   public BaseType arrayElementType(BaseType receiverScope) {
      return null;
   }

   public static boolean isClassOf(ClassEntry classEntry, BuiltinNames builtinNames) {
      return false;
   }
}
