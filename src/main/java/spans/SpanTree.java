package spans;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * A node of a timed-text document: gathers the event times, the image entries and the text of
 * the regions active at a time, and applies the region styles to that text.
 */
public abstract class SpanTree {
    public String regionId;

    public abstract void collectTimes(Set times, boolean descendant);

    public abstract void collectImages(long timeUs, String regionId, List out);

    public abstract void collectText(long timeUs, boolean descendant, String regionId, Map out);

    public abstract void applyStyles(long timeUs, Map globalStyles, Map regionMap, String regionId, TreeMap out);
}
