package deserialization;
public class FlexibleTypeFactory {
   public types.BaseType create(protos.TypeProto arg0, String arg1, types.PlainType arg2, types.PlainType arg3) {
      return null;
   }
}
