package streams;

import java.io.ByteArrayInputStream;
import java.io.IOException;

/**
 * Work on in-memory streams handed to ActionRunnable (kind 10).
 */
public final class StreamUtils {
    private StreamUtils() {
    }

    /** Done with the stream: it is closed, and a failure to close is ignored. */
    public static void process(ByteArrayInputStream stream) {
        try {
            stream.close();
        } catch (IOException ignored) {
        }
    }
}
