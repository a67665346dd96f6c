package E6;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

/**
 * Chunks of a request body, in the order they came: f takes out all of them as one array, m lets
 * go of what is left.
 */
public class n_2 {

    public final ArrayList<byte[]> chunks = new ArrayList<>();

    public n_2() {
    }

    public n_2(byte[] chunk) {
        chunks.add(chunk);
    }

    public void add(byte[] chunk) {
        chunks.add(chunk);
    }

    /** All bytes held, as one array; the list is empty afterwards. */
    public byte[] f() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] chunk : chunks) {
            out.write(chunk, 0, chunk.length);
        }
        chunks.clear();
        return out.toByteArray();
    }

    /** Moves all bytes held to the end of the given buffer; the list is empty afterwards. */
    public void c(app.chunk.ChunkBuffer into) {
        into.add(java.nio.ByteBuffer.wrap(f()));
    }

    /** Lets go of the bytes still held. */
    public void m() {
        chunks.clear();
    }
}
