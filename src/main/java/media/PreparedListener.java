/*
 * Starts playback as soon as a MediaPlayer is prepared and sets both channels to full volume; both
 * branches are identical, so mode makes no difference.
 */
package media;

import android.media.MediaPlayer;

/**
 * 统一处理 speakerActivity / waterActivity 的 MediaPlayer OnPreparedListener。
 */
public final class PreparedListener implements MediaPlayer.OnPreparedListener {
    public final int mode;

    public PreparedListener(int mode) {
        this.mode = mode;
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        switch (mode) {
            case 0 -> {
                player.start();
                player.setVolume(1.0f, 1.0f);
            }
            default -> {
                player.start();
                player.setVolume(1.0f, 1.0f);
            }
        }
    }
}
