/*
 * Raw ArrayList that also carries a single tag string.
 */
package app.tags;

import java.util.ArrayList;

public final class TagList extends ArrayList {
    public String tag;
}
