package app.linkscan;

import com.vladsch.flexmark.util.sequence.BasedSequence;

/**
 * Finds a "www." link that starts at the given index of the text, or answers null.
 */
public interface LinkScanner {
    LinkSpan parseWwwLink(BasedSequence input, int index, int dataStart);
}
