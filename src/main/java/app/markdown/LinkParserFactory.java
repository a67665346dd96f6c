package app.markdown;

import app.linkscan.LinkSpan;

import com.vladsch.flexmark.util.sequence.BasedSequence;

/**
 * Finds a link around the trigger character of the text (rootIndex is where scanning may start),
 * or answers null.
 */
public interface LinkParserFactory {
    LinkSpan scan(BasedSequence sequence, int triggerIndex, int rootIndex);
}
