package app.async;

/**
 * A list entry that SortingComparator orders by the class owning its source: PreferredTarget
 * first, MediaCodec last, anything else between.
 */
public final class PrioritizedEntry {
    public final Source source;

    public PrioritizedEntry(Source source) {
        this.source = source;
    }

    /**
     * Where an entry comes from.
     */
    public static final class Source {
        public final Class ownerClass;

        public Source(Class ownerClass) {
            this.ownerClass = ownerClass;
        }
    }
}
