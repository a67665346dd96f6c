package app;

/**
 * A source read one line at a time; null marks the end.
 */
public interface LineReader {
    String readLine();
}
