package v6;

/**
 * One chunk of a download: bytes start to end of uri, written at the same offsets of the file at
 * path. progress counts the bytes of this chunk already written.
 */
public class ItemSnapshot {
    public final int threadId;
    public final String path;
    public final String uri;
    public final long start;
    public final long end;
    public long progress;

    public ItemSnapshot(int threadId, String path, String uri, long start, long end) {
        this.threadId = threadId;
        this.path = path;
        this.uri = uri;
        this.start = start;
        this.end = end;
    }
}
