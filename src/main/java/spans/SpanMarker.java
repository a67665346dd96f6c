package spans;

/**
 * Span that marks text to be deleted once the entry text is built.
 */
public final class SpanMarker {
}
