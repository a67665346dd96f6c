package resolve;
public class DescriptorNames {
   public static names.QualifiedName fqNameOf(descriptors.ClassifierDecl arg0) {
      return null;
   }
   public static Object fqNameOfDeclaration(descriptors.MemberDecl arg0) {
      return null;
   }
}
