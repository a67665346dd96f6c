package types;

import deserialized.AliasDeclaration;
import expansion.AliasExpansion;
import java.util.List;

public class TypeOperations {

   public static AliasExpansion createExpansion(Object value, AliasDeclaration aliasDeclaration, List list) {
      return null;
   }

   public static PlainType withAbbreviation(PlainType plainType, PlainType plainType2) {
      return null;
   }
}
