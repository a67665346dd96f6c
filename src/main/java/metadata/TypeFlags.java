package metadata;

/**
 * One boolean bit of a type's flags word.
 */
public class TypeFlags {

   public static final TypeFlags SUSPEND_TYPE = new TypeFlags(0);

   public static final TypeFlags DEFINITELY_NOT_NULL = new TypeFlags(1);

   private final int offset;

   public TypeFlags(int offset) {
      this.offset = offset;
   }

   public boolean get(int flags) {
      return (flags & 1 << this.offset) != 0;
   }
}
