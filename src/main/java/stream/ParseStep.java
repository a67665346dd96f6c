package stream;

/**
 * One step of a DataParser. Mode 0 reads length bytes and hands them to parseCallback; mode 1
 * reads up to and including a zero byte and hands the bytes before it to callback.
 */
public final class ParseStep {
    public final int length;
    public final int mode;
    public ParseCallback callback;

    public ParseStep(int length, int mode) {
        this.length = length;
        this.mode = mode;
    }
}
