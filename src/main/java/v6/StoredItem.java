package v6;

import app.exception.AppException;
import app.media4.PlaybackListener;

import java.util.ArrayList;

/**
 * One download task: the address it comes from (uri), the local file it goes to (path), the id
 * it is known by, and how far it got. status: 1 preparing, 2 downloading, 3 waiting, 4 paused,
 * 5 completed, 6 removed, 7 failed. singleThread is 1 when the server ignores ranges; then
 * chunks holds one chunk for the whole file.
 */
public class StoredItem {
    public String id;
    public String uri;
    public String path;
    public PlaybackListener listener;
    public int status;
    public long totalLength;
    public long progress;
    public int singleThread;
    public ArrayList<ItemSnapshot> chunks;
    public AppException exception;
}
