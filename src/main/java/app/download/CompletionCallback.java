/*
 * Single-method callback that DownloadStarterThread passes to the UiTaskRunnable it posts after
 * its last item.
 */
package app.download;

public interface CompletionCallback {
    void onFinished();
}
