package app.qrcode;

/**
 * The eight QR code data mask patterns, by their three-bit reference.
 */
public class DataMask {

   public static final DataMask[] VALUES = {
         new DataMask(0), new DataMask(1), new DataMask(2), new DataMask(3),
         new DataMask(4), new DataMask(5), new DataMask(6), new DataMask(7)
   };

   private final int reference;

   private DataMask(int reference) {
      this.reference = reference;
   }

   // Whether the module at row i, column j is flipped by this mask.
   public boolean isMasked(int i, int j) {
      switch (this.reference) {
         case 0:
            return ((i + j) & 1) == 0;
         case 1:
            return (i & 1) == 0;
         case 2:
            return j % 3 == 0;
         case 3:
            return (i + j) % 3 == 0;
         case 4:
            return (((i / 2) + (j / 3)) & 1) == 0;
         case 5:
            return (i * j) % 6 == 0;
         case 6:
            return (i * j) % 6 < 3;
         default:
            return ((i + j + (i * j) % 3) & 1) == 0;
      }
   }
}
