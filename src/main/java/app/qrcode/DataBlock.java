package app.qrcode;

public class DataBlock {

   public byte[] codewords;

   public int numDataCodewords;

   public DataBlock(int value, byte[] bytes) {
   }
}
