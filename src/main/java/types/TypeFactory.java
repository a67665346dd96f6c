package types;

import expansion.AliasExpansion;
import java.util.List;

public class TypeFactory {

   public static PlainType definitelyNotNull(PlainType plainType, boolean flag) {
      return null;
   }

   public PlainType expand(AliasExpansion aliasExpansion, AttributeSet attributeSet, boolean flag, int value, boolean flag2) {
      return null;
   }

   public static PlainType simpleType(AttributeSet attributeSet, TypeCtor typeCtor, List list, boolean flag) {
      return null;
   }
}
