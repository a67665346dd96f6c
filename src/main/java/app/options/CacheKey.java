package app.options;

/** The key a file is kept under in a download cache; callers only pass it. */
public class CacheKey {
}
