package callbacks;

/**
 * Receives the path of a page's stored source, or null when it could not be stored.
 */
public interface CacheCallback {
    void openSource(String filePath);
}
