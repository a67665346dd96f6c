package net.async;

/** Handed each header line read from a response (shape: only the member implemented). */
public interface LineCallback {
    void onHeaderLine(String line);
}
