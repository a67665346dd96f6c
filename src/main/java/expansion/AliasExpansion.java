package expansion;
public class AliasExpansion implements visitor.ArrayArgumentVisitor {
   public AliasExpansion(support.AnnotationLoader arg0, names.Identifier arg1, app.typeloader.TypeDeserializer arg2) {
   }
}
