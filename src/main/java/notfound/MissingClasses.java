package notfound;

import descriptors.ClassDecl;
import java.util.ArrayList;
import names.QualifiedClassId;

public class MissingClasses {

   public ClassDecl classFor(QualifiedClassId qualifiedClassId, ArrayList arrayList) {
      return null;
   }
}
