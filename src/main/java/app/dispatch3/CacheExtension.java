package app.dispatch3;

/** File types of cached downloads, each with its file name suffix. */
public enum CacheExtension {
    JSON(".json"),
    ZIP(".zip"),
    GZIP(".gz");

    public final String suffix;

    CacheExtension(String suffix) {
        this.suffix = suffix;
    }
}
