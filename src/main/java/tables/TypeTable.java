package tables;

import protos.TypeProto;

public class TypeTable {

   public TypeProto get(Object value) {
      return null;
   }
}
