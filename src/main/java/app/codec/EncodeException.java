package app.codec;

/** Thrown when an image cannot be encoded to JPEG. */
public class EncodeException extends Exception {

    public EncodeException(String message, Throwable cause) {
        super(message, cause);
    }
}
