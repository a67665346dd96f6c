package deserialization;
public class AnnotationsFunction {
   public AnnotationsFunction(int arg0, app.typeloader.TypeDeserializer arg1, protos.TypeProto arg2) {
   }
}
