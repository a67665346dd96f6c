package resolve;

import descriptors.ClassEntry;

public class Descriptors {

   public static boolean isKind(ClassEntry classEntry, int value) {
      return false;
   }
}
