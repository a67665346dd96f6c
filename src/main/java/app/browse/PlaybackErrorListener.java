/*
 * Handles MediaPlayer errors, with kind deciding what the target and owner are. Kind 0 treats both
 * as TextViews: the target shows an error text and the owner is reset to 0:00. Any other kind
 * shows a toast on the target as a ThemedActivity and asks the owner, a CallbackDispatcher2, to
 * reset its play button. KeyEvent.Callback fits both targets, since views and activities implement
 * it.
 */
package app.browse;

import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.widget.TextView;

import app.ThemedActivity;
import app.dispatch6.CallbackDispatcher2;
import app.util.AppUtils;
import com.elderex.toolbox.browse.musicBrowseActivity;

public final class PlaybackErrorListener implements MediaPlayer.OnErrorListener {
  public final int kind;
  public final KeyEvent.Callback target;
  public final Object owner;

  public PlaybackErrorListener(KeyEvent.Callback target, Object owner, int kind) {
    this.kind = kind;
    this.target = target;
    this.owner = owner;
  }

  @Override
  public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
    Object owner = this.owner;
    KeyEvent.Callback callback = target;
    switch (kind) {
      case 0:
        {
          ((TextView) callback).setText("播放错误");
          ((TextView) owner).setText("0:00");
          // Returning false marks the error as unhandled, so MediaPlayer goes on to call its
          // completion listener, if one is set.
          return false;
        }
      default:
        {
          ThemedActivity activity = (ThemedActivity) callback;
          AppUtils.showFadingToast(activity, "音频播放失败");
          ((CallbackDispatcher2) owner).resetPlayButton();
          return false;
        }
    }
  }
}
