package constants;

import names.Identifier;
import names.QualifiedClassId;

public class EnumConstant {

   public EnumConstant(QualifiedClassId qualifiedClassId, Identifier identifier) {
   }
}
