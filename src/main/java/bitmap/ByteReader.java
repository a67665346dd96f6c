package bitmap;

import java.io.IOException;

/** Reads the header bytes of an image stream (shape: only the members implemented). */
public interface ByteReader {
    long skip(long count) throws IOException;

    int getUInt16() throws IOException;

    short getUInt8() throws IOException;
}
