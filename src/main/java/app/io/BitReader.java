package app.io;
public class BitReader {
   public int bytesLeft() {
      return 0;
   }
   public void readBytes(int arg0, byte[] arg1, int arg2) {
   }
   public boolean readUnsignedByte() {
      return false;
   }
   public void skipBytes(int arg0) {
   }
}
