package app.capture;

/**
 * Told after a capture request was submitted, whether it went through or failed, so that what
 * was held for it can be let go.
 */
public interface RequestProcessor {
    void flush();
}
