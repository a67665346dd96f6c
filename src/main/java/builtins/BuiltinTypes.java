package builtins;

import descriptors.ClassEntry;
import names.SimpleName;
import types.BaseType;
import types.ReceiverScope;

public class BuiltinTypes {

   public static SimpleName ROOT_NAME;

   public BaseType anyType() {
      return null;
   }

   public ReceiverScope arrayElementType(ReceiverScope receiverScope) {
      return null;
   }

   public static boolean isClassOf(ClassEntry classEntry, BuiltinNames builtinNames) {
      return false;
   }
}
