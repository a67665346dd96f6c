package deserialization;

import app.typeloader.TypeDeserializer;

public class DeserializerFunction {

   public DeserializerFunction(TypeDeserializer typeDeserializer, int value) {
   }
}
