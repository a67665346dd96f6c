package app.callback;

/**
 * Callbacks that MultiCallback serves for a permission prompt, a failed step and a download.
 */
public interface ChangeListener {
    void onEditModeChanged(boolean permanentlyDenied);

    void onFailure(Exception exception);

    void onDownloadProgress(long current, long total);
}
