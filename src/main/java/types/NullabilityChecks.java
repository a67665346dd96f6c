package types;
public class NullabilityChecks {
   public static boolean isNullable(types.PlainType arg0) {
      return false;
   }
}
