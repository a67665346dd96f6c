package E6;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

/**
 * Chunks of a request body, in the order they came: getAllBytes takes out all of them as one array,
 * clear lets go of what is left.
 */
public class BodyChunks {

    public final ArrayList<byte[]> chunks = new ArrayList<>();

    public BodyChunks() {
    }

    public BodyChunks(byte[] chunk) {
        chunks.add(chunk);
    }

    public void add(byte[] chunk) {
        chunks.add(chunk);
    }

    /** All bytes held, as one array; the list is empty afterwards. */
    public byte[] getAllBytes() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] chunk : chunks) {
            out.write(chunk, 0, chunk.length);
        }
        chunks.clear();
        return out.toByteArray();
    }

    /** Moves all bytes held to the end of the given buffer; the list is empty afterwards. */
    public void moveTo(app.chunk.ChunkBuffer into) {
        into.add(java.nio.ByteBuffer.wrap(getAllBytes()));
    }

    /** Lets go of the bytes still held. */
    public void clear() {
        chunks.clear();
    }
}
