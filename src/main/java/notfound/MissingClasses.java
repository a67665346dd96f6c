package notfound;
public class MissingClasses {
   public descriptors.ClassDecl classFor(names.QualifiedClassId arg0, java.util.ArrayList arg1) {
      return null;
   }
}
