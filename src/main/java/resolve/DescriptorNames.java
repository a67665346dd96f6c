package resolve;

import descriptors.ClassifierDecl;
import descriptors.MemberDecl;
import names.QualifiedName;

public class DescriptorNames {

   public static QualifiedName fqNameOf(ClassifierDecl classifierDecl) {
      return null;
   }

   public static Object fqNameOfDeclaration(MemberDecl memberDecl) {
      return null;
   }
}
