package nested;

import app.typeloader.TypeDeserializer;
import java.util.ArrayList;
import names.Identifier;
import visitor.ArgumentVisitor;

public class NestedAnnotationVisitor implements ArgumentVisitor {

   public NestedAnnotationVisitor(TypeDeserializer typeDeserializer, TypeDeserializer typeDeserializer2, Identifier identifier, ArrayList arrayList) {
   }
}
