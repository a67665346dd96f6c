package app.errors;

public class ByteChunk {

   public byte[] data;

   public int position;
}
