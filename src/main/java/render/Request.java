package render;

import android.os.AsyncTask;

import com.elderex.toolbox.functions.videocompressor.videocompressor.VideoController;

/**
 * Compresses one video off the main thread: execute(sourcePath, destinationPath). quality is
 * one of VideoController's quality levels (1 high, 2 medium, 3 low). The listener hears the start,
 * the progress and the outcome on the main thread.
 */
public final class Request extends AsyncTask<String, Float, Boolean> {

    public final CompressListener listener;
    public final int quality;

    public Request(CompressListener listener, int quality) {
        this.listener = listener;
        this.quality = quality;
    }

    @Override
    protected void onPreExecute() {
        listener.onStart();
    }

    @Override
    protected Boolean doInBackground(String... paths) {
        return VideoController.getInstance().convertVideo(paths[0], paths[1], quality, percent -> publishProgress(percent));
    }

    @Override
    protected void onProgressUpdate(Float... percent) {
        listener.onProgress(percent[0]);
    }

    @Override
    protected void onPostExecute(Boolean success) {
        if (success) {
            listener.onSuccess();
        } else {
            listener.onFail();
        }
    }
}
