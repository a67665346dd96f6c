package protoutil;

import protos.TypeProto;
import tables.TypeTable;

public class TypeProtoUtils {

   public static TypeProto outerType(TypeProto typeProto, TypeTable typeTable) {
      return null;
   }
}
