package app.tag;

/**
 * Thrown when a tag cannot be tested.
 */
public class TagException extends Exception {
    public TagException(String message) {
        super(message);
    }
}
