package protoutil;
public class TypeProtoUtils {
   public static protos.TypeProto outerType(protos.TypeProto arg0, tables.TypeTable arg1) {
      return null;
   }
}
