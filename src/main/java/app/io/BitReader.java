package app.io;

public class BitReader {

   private byte[] data;

   private int position;

   private int limit;

   public int bytesLeft() {
      return this.limit - this.position;
   }

   public void readBytes(int offset, byte[] buffer, int length) {
      System.arraycopy(this.data, this.position, buffer, offset, length);
      this.position += length;
   }

   public int readUnsignedByte() {
      return this.data[this.position++] & 255;
   }

   public void skipBytes(int count) {
      this.position += count;
   }
}
