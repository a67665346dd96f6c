package playback;

import java.util.ArrayList;
import java.util.List;

/**
 * One child source of a playlist: its uid, the periods of it that are active now, and the index
 * of its first window in the playlist.
 */
public final class SourceHolder {
    public final Object uid = new Object();
    public final List activePeriodIds = new ArrayList();
    public int firstWindowIndex;
}
