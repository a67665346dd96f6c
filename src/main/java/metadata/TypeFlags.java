package metadata;

public class TypeFlags {

   public static TypeFlags DEFINITELY_NOT_NULL = new TypeFlags();

   public static TypeFlags SUSPEND_TYPE = new TypeFlags();

   public boolean get(Object value) {
      return false;
   }
}
