package app.audio;

import android.media.AudioFocusRequest;
import android.media.AudioManager;

/**
 * The ringing screen's audio-focus calls for Android O and later, where focus is requested and
 * given back through an AudioFocusRequest.
 */
public final class AudioFocusCompat {

    /** Called before the focus request is built; the request needs no set-up beyond its builder. */
    public static void prepare() {
    }

    /** Gives back the focus held through the request. */
    public static int abandon(AudioManager audioManager, AudioFocusRequest focusRequest) {
        return audioManager.abandonAudioFocusRequest(focusRequest);
    }
}
