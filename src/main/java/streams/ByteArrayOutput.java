package streams;

import java.io.ByteArrayOutputStream;

/** An in-memory output stream whose bytes are read back with toByteArray(). */
public class ByteArrayOutput extends ByteArrayOutputStream {
}
