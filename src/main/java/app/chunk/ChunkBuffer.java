package app.chunk;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;

/**
 * Bytes received in pieces, kept in order until read: remaining counts the unread bytes.
 */
public class ChunkBuffer {

   public int remaining;

   private final ArrayDeque<ByteBuffer> buffers = new ArrayDeque<>();

   public Object add(ByteBuffer byteBuffer) {
      if (byteBuffer.remaining() > 0) {
         this.remaining += byteBuffer.remaining();
         this.buffers.add(byteBuffer);
      }
      return this;
   }

   public void clear() {
      this.buffers.clear();
      this.remaining = 0;
   }

   /** Gives up the buffers once the body has been read. */
   public void recycle() {
      clear();
   }

   /** Reads every unread byte as text in the given charset (a Charset), or US-ASCII when null. */
   public String readString(Object value) {
      Charset charset = value == null ? StandardCharsets.US_ASCII : (Charset) value;
      ByteBuffer all = take(this.remaining);
      this.remaining = 0;
      return new String(all.array(), all.arrayOffset() + all.position(), all.remaining(), charset);
   }

   /** Takes the next value bytes out of the buffer (remaining is not changed here). */
   public ByteBuffer take(int value) {
      ByteBuffer out = ByteBuffer.allocate(value);
      while (out.hasRemaining() && !this.buffers.isEmpty()) {
         ByteBuffer first = this.buffers.peekFirst();
         int n = Math.min(out.remaining(), first.remaining());
         ByteBuffer slice = first.duplicate();
         slice.limit(slice.position() + n);
         out.put(slice);
         first.position(first.position() + n);
         if (!first.hasRemaining()) {
            this.buffers.pollFirst();
         }
      }
      out.flip();
      return out;
   }
}
