package deserialization;
public class DeserializerFunction {
   public DeserializerFunction(app.typeloader.TypeDeserializer arg0, int arg1) {
   }
}
