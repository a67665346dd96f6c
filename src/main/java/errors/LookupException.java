package errors;

/**
 * Thrown by AbstractCacheHelper.fetchValue when the value it looks up is not there.
 */
public class LookupException extends Exception {
    public LookupException(String message) {
        super(message);
    }
}
