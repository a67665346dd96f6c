package app.capture;

/**
 * A piece of work that can be cancelled: cancelled is set once it has been.
 */
public abstract class DownloadFragment {
    public boolean cancelled;

    public abstract void cancel();
}
