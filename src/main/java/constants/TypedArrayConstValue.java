package constants;

import java.util.ArrayList;
import types.BaseType;

public class TypedArrayConstValue extends ConstValue {

   public TypedArrayConstValue(ArrayList arrayList, BaseType baseType) {
   }
}
