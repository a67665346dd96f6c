package constants;

import descriptors.ModuleEntry;

public abstract class ConstValue {

   public Object value;

   public Object typeIn(ModuleEntry moduleEntry) {
      return null;
   }
}
