package support;

import app.typeloader.TypeDeserializer;
import constants.ConstantValue;
import descriptors.SourceRef;
import java.util.ArrayList;
import names.Identifier;
import names.QualifiedClassId;

public class AnnotationLoader {

   public static ConstantValue createConstant(AnnotationLoader annotationLoader, Identifier identifier, Object value) {
      return null;
   }

   public boolean isSkipped(QualifiedClassId qualifiedClassId) {
      return false;
   }

   public TypeDeserializer loadNestedAnnotation(QualifiedClassId qualifiedClassId, SourceRef sourceRef, ArrayList arrayList) {
      return null;
   }
}
