/*
 * For kind 0, restarts a MediaPlayer each time it finishes playing, so a player not set to loop
 * still repeats; any other kind ignores completion.
 */
package app.pomodoro.listeners;

import android.media.MediaPlayer;

public final class LoopCompletionListener implements MediaPlayer.OnCompletionListener {
    public final int kind;

    public LoopCompletionListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        switch (kind) {
            case 0:
                if (!mediaPlayer.isLooping()) {
                    mediaPlayer.start();
                    return;
                }
                return;
            default:
                return;
        }
    }
}
