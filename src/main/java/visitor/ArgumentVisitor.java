package visitor;
public interface ArgumentVisitor {
   void checkAnnotation();
   visitor.ArgumentVisitor createAnnotationScope(names.QualifiedClassId annotationClassId, names.Identifier proto);
   visitor.ArrayArgumentVisitor createMemberScope(names.Identifier name);
   void recordConstant(names.Identifier name, Object value);
   void recordDelegate(names.Identifier name, constants.ClassLiteral delegate);
   void recordTypeAlias(names.Identifier name, names.QualifiedClassId aliasedClassId, names.Identifier aliasedTypeConstructor);
}
