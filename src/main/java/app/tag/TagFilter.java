package app.tag;

/**
 * Tests a matcher against a tag: 1 on a match, 0 on none, -1 when the test fails.
 */
public interface TagFilter {
    int match(Object obj);
}
