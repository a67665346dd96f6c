package media;

public interface ByteReader {

   int getUInt16() throws EndOfStreamException;

   short getUInt8() throws EndOfStreamException;

   long skip(long count);
}
