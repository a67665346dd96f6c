package metadata.types;

/** A type read from metadata. */
public interface ReceiverScope {
}
