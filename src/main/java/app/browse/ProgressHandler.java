/*
 * Handler that shows the playback position. Each message carries the position in milliseconds in
 * arg1, which drives both the time label (as whole seconds) and the seek bar. The bar's max must
 * therefore also be in milliseconds.
 */
package app.browse;

import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.date.DateUtils;

public final class ProgressHandler extends Handler {
  public final TextView timeLabel;
  public final SeekBar seekBar;
  public final ImageView playButton;

  public ProgressHandler(TextView timeLabel, SeekBar seekBar, ImageView playButton) {
    this.timeLabel = timeLabel;
    this.seekBar = seekBar;
    this.playButton = playButton;
  }

  @Override
  public final void handleMessage(@NonNull Message msg) {
    super.handleMessage(msg);
    timeLabel.setText(DateUtils.formatDuration(msg.arg1 / 1000));
    ProgressBar progressBar = seekBar;
    progressBar.setProgress(msg.arg1);
    // setProgress clamps to max, so a position at or past the end swaps the play button image. For
    // example, arg1 200000 with max 180000 does this.
    if (progressBar.getProgress() == progressBar.getMax()) {
      playButton.setImageResource(2131231169);
    }
  }
}
