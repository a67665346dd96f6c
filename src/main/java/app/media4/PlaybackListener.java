package app.media4;

import app.exception.AppException;

/**
 * Playback state callbacks; onProgress2 reports the current position and the duration together.
 */
public interface PlaybackListener {
    void onStateChanged(AppException exception);
    void onProgress2(long currentPosition,long duration);
    void onStart();
    void onStop();
    void onComplete();
}
