package deserialization;

import app.typeloader.TypeDeserializer;
import java.util.ArrayList;
import java.util.List;
import protos.TypeProto;

public class AnnotationsFunction {

   public int kind;

   public TypeDeserializer typeDeserializer;

   public TypeProto typeProto;

   public AnnotationsFunction(int value, TypeDeserializer typeDeserializer, TypeProto typeProto) {
      this.kind = value;
      this.typeDeserializer = typeDeserializer;
      this.typeProto = typeProto;
   }

   /** The type's annotations; the components name no annotation loader for types, so there are none yet. */
   public List invoke() {
      return new ArrayList();
   }
}
