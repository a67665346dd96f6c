package sync;

/**
 * One row of the 天梯 ranking: its place and the chip's name.
 */
public final class SyncRequest {
    public int rank;
    public String name;
}
