package app.types;

public class TypeUtils {

   public static boolean isError(TypeAliasRef type) {
      return false;
   }

   // The upper bound of a flexible type; any other type is its own bound.
   public static TypeAliasRef upperIfFlexible(TypeAliasRef type) {
      return type instanceof WrappedType ? ((WrappedType) type).upperBound : type;
   }
}
