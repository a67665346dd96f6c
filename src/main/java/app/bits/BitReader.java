package app.bits;

/**
 * Reads bits from a byte array, most significant bit first.
 */
public class BitReader {

   public final int kind;

   private final byte[] bytes;

   private final boolean flag;

   private int byteOffset;

   private int bitOffset;

   public BitReader(int kind, byte[] bytes, boolean flag) {
      this.kind = kind;
      this.bytes = bytes;
      this.flag = flag;
   }

   // Bits not yet read.
   public int available() {
      return 8 * (this.bytes.length - this.byteOffset) - this.bitOffset;
   }

   public int readBits(int numBits) {
      if (numBits < 1 || numBits > 32 || numBits > this.available()) {
         throw new IllegalArgumentException(String.valueOf(numBits));
      }
      int result = 0;
      if (this.bitOffset > 0) {
         int bitsLeft = 8 - this.bitOffset;
         int toRead = Math.min(numBits, bitsLeft);
         int bitsToNotRead = bitsLeft - toRead;
         int mask = (255 >> (8 - toRead)) << bitsToNotRead;
         result = (this.bytes[this.byteOffset] & mask) >> bitsToNotRead;
         numBits -= toRead;
         this.bitOffset += toRead;
         if (this.bitOffset == 8) {
            this.bitOffset = 0;
            this.byteOffset++;
         }
      }
      if (numBits > 0) {
         while (numBits >= 8) {
            result = (result << 8) | (this.bytes[this.byteOffset] & 255);
            this.byteOffset++;
            numBits -= 8;
         }
         if (numBits > 0) {
            int bitsToNotRead = 8 - numBits;
            int mask = (255 >> bitsToNotRead) << bitsToNotRead;
            result = (result << numBits) | ((this.bytes[this.byteOffset] & mask) >> bitsToNotRead);
            this.bitOffset += numBits;
         }
      }
      return result;
   }
}
