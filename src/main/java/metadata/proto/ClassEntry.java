package metadata.proto;

/** A class of the metadata, named by its index in the name table. */
public final class ClassEntry {
    public int nameIndex;
}
