package app.tag;

import app.taginfo.TagInfo;

/**
 * Decides whether a tag is the one it looks for.
 */
public interface TagMatcher {
    boolean matches(TagInfo tagInfo) throws TagException;
}
