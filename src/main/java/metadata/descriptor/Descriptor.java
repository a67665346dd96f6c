package metadata.descriptor;

/** A declaration read from metadata. */
public interface Descriptor {
}
