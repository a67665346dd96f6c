package app.errors;
public class ByteChunk {
   public Object data;
   public Object position;
}
