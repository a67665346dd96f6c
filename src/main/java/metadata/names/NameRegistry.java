package metadata.names;

/** The shared name resolvers. */
public final class NameRegistry {
    private NameRegistry() {
    }

    /** For declarations that have no source of their own. */
    public static final NameResolver DEFAULT = new NameResolver() {
    };
}
