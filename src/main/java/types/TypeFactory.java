package types;
public class TypeFactory {
   public static types.PlainType definitelyNotNull(types.PlainType arg0, boolean arg1) {
      return null;
   }
   public types.PlainType expand(expansion.AliasExpansion arg0, types.AttributeSet arg1, boolean arg2, int arg3, boolean arg4) {
      return null;
   }
   public static types.PlainType simpleType(types.AttributeSet arg0, types.TypeCtor arg1, java.util.List arg2, boolean arg3) {
      return null;
   }
}
