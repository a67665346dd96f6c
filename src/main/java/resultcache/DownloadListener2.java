package resultcache;

/**
 * Where an activity result goes: to the waiting callback if one is set (used once), otherwise
 * into pendingResult for whoever asks later.
 */
public class DownloadListener2 {
    public Object callback;
    public Object pendingResult;
}
