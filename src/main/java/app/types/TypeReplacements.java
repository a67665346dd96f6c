package app.types;

import java.util.ArrayList;

public class TypeReplacements {

   public static Object inheritEnhancement(BaseTypeContext baseTypeContext, BaseTypeContext baseTypeContext2) {
      return null;
   }

   public static SimpleType replaceArguments(SimpleType simpleType, ArrayList arrayList, Object value, int value2) {
      return null;
   }
}
