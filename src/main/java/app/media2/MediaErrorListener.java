/*
 * Handles MediaPlayer errors for two screens, picked by the action code given at construction: 0
 * casts the host to MuyuActivity and any other value casts it to PomodoroActivity. Both branches
 * show a short fading toast, but only the non-zero branch also releases the player.
 */
package app.media2;

import android.media.MediaPlayer;

import app.ThemedActivity;
import app.util.AppUtils;

import com.elderex.toolbox.functions.muyu.MuyuActivity;
import com.elderex.toolbox.functions.pomodoro.PomodoroActivity;

public final class MediaErrorListener implements MediaPlayer.OnErrorListener {
    public final ThemedActivity host;

    public MediaErrorListener(ThemedActivity host, int action) {
        this.action = action;
        this.host = host;
    }

    public final int action;

    @Override
    public final boolean onError(MediaPlayer player, int what, int extra) {
        boolean handled;
        ThemedActivity host;
        switch (this.action) {
            default: {
                host = this.host;
                PomodoroActivity activity = (PomodoroActivity) host;
                // Returning true marks the error as handled, so MediaPlayer does not go on to call
                // its OnCompletionListener.
                handled = true;
                activity.releasePlayer();
                AppUtils.showFadingToast(activity.context, "白噪音播放出错");
                break;
            }
            case 0: {
                host = this.host;
                MuyuActivity activity = (MuyuActivity) host;
                // Returning false leaves the error unhandled, so MediaPlayer calls its
                // OnCompletionListener next, if one is set.
                handled = false;
                AppUtils.showFadingToast(activity, "音效播放失败");
            }
        }
        return handled;
    }
}
