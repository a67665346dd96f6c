package support;

import metadata.StringTable;
import names.QualifiedClassId;

public class ClassIdResolver {

   public static QualifiedClassId classIdOf(StringTable stringTable, int value) {
      return null;
   }
}
