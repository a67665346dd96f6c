package errors;

/**
 * Thrown by AbstractCacheHelper.fetchValue when the value cannot be produced.
 */
public class GlShaderProgram extends Exception {
    public GlShaderProgram(String message) {
        super(message);
    }
}
