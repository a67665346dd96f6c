package deserialization;

import protos.TypeProto;
import types.BaseType;
import types.PlainType;

public class FlexibleTypeFactory {

   public BaseType create(TypeProto typeProto, String name, PlainType lowerBound, PlainType upperBound) {
      return null;
   }
}
