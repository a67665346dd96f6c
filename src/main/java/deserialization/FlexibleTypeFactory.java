package deserialization;

import protos.TypeProto;
import types.BaseType;
import types.PlainType;

public class FlexibleTypeFactory {

   public BaseType create(TypeProto typeProto, String string, PlainType plainType, PlainType plainType2) {
      return null;
   }
}
