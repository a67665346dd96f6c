package metadata.source;

/** Where a declaration read from metadata comes from. */
public interface SourceElement {
}
