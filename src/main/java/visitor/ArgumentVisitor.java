package visitor;

import constants.ClassLiteral;
import names.Identifier;
import names.QualifiedClassId;

public interface ArgumentVisitor {

   void checkAnnotation();

   ArgumentVisitor createAnnotationScope(QualifiedClassId annotationClassId, Identifier proto);

   ArrayArgumentVisitor createMemberScope(Identifier name);

   void recordConstant(Identifier name, Object value);

   void recordDelegate(Identifier name, ClassLiteral delegate);

   void recordTypeAlias(Identifier name, QualifiedClassId aliasedClassId, Identifier aliasedTypeConstructor);
}
