package deserialization;

import app.typeloader.TypeDeserializer;
import protos.TypeProto;

public class AnnotationsFunction {

   public AnnotationsFunction(int value, TypeDeserializer typeDeserializer, TypeProto typeProto) {
   }
}
