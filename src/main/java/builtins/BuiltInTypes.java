package builtins;

import descriptors.ClassDecl;

public class BuiltInTypes {

   public ClassDecl functionClass(int value) {
      return null;
   }
}
