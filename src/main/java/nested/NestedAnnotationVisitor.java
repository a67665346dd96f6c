package nested;

import app.typeloader.TypeDeserializer;
import constants.ClassLiteral;
import java.util.ArrayList;
import names.Identifier;
import names.QualifiedClassId;
import visitor.ArgumentVisitor;
import visitor.ArrayArgumentVisitor;

public class NestedAnnotationVisitor implements ArgumentVisitor {

   public NestedAnnotationVisitor(TypeDeserializer typeDeserializer, TypeDeserializer typeDeserializer2, Identifier identifier, ArrayList arrayList) {
   }

   public void checkAnnotation() {
   }

   public ArgumentVisitor createAnnotationScope(QualifiedClassId annotationClassId, Identifier proto) {
      return null;
   }

   public ArrayArgumentVisitor createMemberScope(Identifier name) {
      return null;
   }

   public void recordConstant(Identifier name, Object value) {
   }

   public void recordDelegate(Identifier name, ClassLiteral delegate) {
   }

   public void recordTypeAlias(Identifier name, QualifiedClassId aliasedClassId, Identifier aliasedTypeConstructor) {
   }
}
