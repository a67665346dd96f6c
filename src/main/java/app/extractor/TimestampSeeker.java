package app.extractor;

import java.io.IOException;

/**
 * Finds where in the input a target timestamp lies, starting from the current peek position.
 */
public interface TimestampSeeker {
    TimestampSearchResult seekPosition(Request request, long targetTimestamp) throws IOException;

    /**
     * Called once the seek has finished, to drop what the search buffered.
     */
    void writeHeaderBytes();
}
