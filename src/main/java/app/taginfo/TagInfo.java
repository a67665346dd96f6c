package app.taginfo;

/**
 * A tag that matchers are tested against.
 */
public class TagInfo {
}
