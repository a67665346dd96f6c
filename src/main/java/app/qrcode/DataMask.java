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

   // Whether the module at this row and column is flipped by this mask.
   public boolean isMasked(int row, int column) {
      switch (this.reference) {
         case 0:
            return ((row + column) & 1) == 0;
         case 1:
            return (row & 1) == 0;
         case 2:
            return column % 3 == 0;
         case 3:
            return (row + column) % 3 == 0;
         case 4:
            return (((row / 2) + (column / 3)) & 1) == 0;
         case 5:
            return (row * column) % 6 == 0;
         case 6:
            return (row * column) % 6 < 3;
         default:
            return ((row + column + (row * column) % 3) & 1) == 0;
      }
   }
}
