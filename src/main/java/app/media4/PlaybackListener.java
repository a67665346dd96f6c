package app.media4;

import app.exception.AppException;

/**
 * Playback state callbacks; onProgress reports the current position and the duration together.
 */
public interface PlaybackListener {
    void onChanged(AppException exception);
    void onProgress(long currentPosition,long duration);
    void onStart();
    void onStop();
    void onComplete();
}
