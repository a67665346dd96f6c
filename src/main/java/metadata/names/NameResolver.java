package metadata.names;

/** Tells the source of the annotations loaded for a declaration. */
public interface NameResolver {
}
