package app.types;
public class TypeUtils {
   public static boolean isError(app.types.TypeAliasRef arg0) {
      return false;
   }
   public static Object upperIfFlexible(app.types.TypeAliasRef arg0) {
      return null;
   }
}
