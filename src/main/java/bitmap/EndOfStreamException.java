package bitmap;

import java.io.IOException;

/** Thrown when an image header ends before a byte could be read. */
public class EndOfStreamException extends IOException {
    public EndOfStreamException() {
        super("Unexpectedly reached end of a file");
    }
}
