package types;
public class TypeOperations {
   public static expansion.AliasExpansion createExpansion(Object arg0, deserialized.AliasDeclaration arg1, java.util.List arg2) {
      return null;
   }
   public static types.PlainType withAbbreviation(types.PlainType arg0, types.PlainType arg1) {
      return null;
   }
}
