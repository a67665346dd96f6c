package app.load;

/**
 * Why an image load failed.
 */
public class LoadError extends Exception {

    public LoadError(String message) {
        super(message);
    }
}
