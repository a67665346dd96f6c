package metadata;

/**
 * One boolean bit of a metadata flags word.
 */
public class MetadataFlags {

   public static final MetadataFlags IS_UNSIGNED = new MetadataFlags(0);

   private final int offset;

   public MetadataFlags(int offset) {
      this.offset = offset;
   }

   public Boolean get(int flags) {
      return (flags & 1 << this.offset) != 0;
   }
}
