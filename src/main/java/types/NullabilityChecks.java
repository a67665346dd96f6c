package types;

public class NullabilityChecks {

   public static boolean isNullable(PlainType plainType) {
      return false;
   }
}
