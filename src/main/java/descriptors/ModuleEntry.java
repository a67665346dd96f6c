package descriptors;

import builtins.BuiltinTypes;

public class ModuleEntry {

   public BuiltinTypes builtIns() {
      return null;
   }
}
