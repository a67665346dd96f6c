/*
 * Immutable pair of an image's absolute path and its 64-bit average hash.
 */
package app.similarimage;

public final class ImageHashEntry {
    public final String path;
    public final Long hash;

    public ImageHashEntry(String path, Long hash) {
        this.path = path;
        this.hash = hash;
    }
}
