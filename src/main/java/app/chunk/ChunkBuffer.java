package app.chunk;

import java.nio.ByteBuffer;

public class ChunkBuffer {

   public int remaining;

   public Object add(ByteBuffer byteBuffer) {
      return null;
   }

   public void clear() {
   }

   public String readString(Object value) {
      return null;
   }

   public byte take(int value) {
      return (byte) 0;
   }
}
