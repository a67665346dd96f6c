/*
 * Runnable that updates the metal detector screen and is posted on the activity's handler. It
 * reads and writes the activity's metalDetected flag, resetTask, strength values and view binding,
 * so it must run on the thread that owns those views. Mode 0 clears a detection and schedules a
 * redraw, mode 1 restores the idle text only when nothing is detected, and mode 2 shows the
 * calibration hint. Any other mode redraws the whole screen from the current flag: the ripple and
 * values when metal is detected, the radar otherwise.
 */
package app.detector;

import android.os.Handler;
import android.widget.TextView;

import com.elderex.toolbox.functions.Material.MetalDetectorActivity;
import com.elderex.toolbox.functions.Material.RadarView;
import com.elderex.toolbox.functions.Noise.RippleView;
import android.view.View;

/**
 * 金属探测界面的状态更新任务。
 *
 * 按 mode 分发：0=清除检测状态并刷新界面，1=未检测到金属时恢复提示文案，
 * 2=提示传感器精度较低，其余=按当前检测状态刷新界面。
 */
public final class DetectorStatusUpdater implements Runnable {

  /** 外层 Activity 的引用，用于访问状态字段与 UI。 */
  public final MetalDetectorActivity activity;

  /** 分发模式。 */
  public final int mode;

  /**
   * 创建状态更新任务。
   *
   * @param activity 检测 Activity
   * @param mode 分发模式
   */
  public DetectorStatusUpdater(final MetalDetectorActivity activity, final int mode) {
    this.mode = mode;
    this.activity = activity;
  }

  @Override
  public void run() {
    switch (mode) {
      case 0:
        {
          // The reset only acts when a detection is active, so repeated resets don't post extra
          // redraws.
          if (this.activity.metalDetected) {
            this.activity.metalDetected = false;
            DetectorStatusUpdater pending = this.activity.resetTask;
            Handler handler = this.activity.handler;
            // Removing and clearing the pending reset first means a stale reset task can't run
            // after this one.
            if (pending != null) {
              handler.removeCallbacks(pending);
              this.activity.resetTask = null;
            }
            // Mode 3 reaches the default branch, which redraws the screen for the now-cleared
            // flag.
            handler.post(new DetectorStatusUpdater(this.activity, 3));
          }
          return;
        }
      case 1:
        // Checking the flag keeps a late idle message from overwriting "检测到金属".
        if (!this.activity.metalDetected) {
          this.activity.binding.statusText.setText("未探测到金属");
        }
        return;
      case 2:
        this.activity.binding.statusText.setText("传感器精度较低，建议重新校准");
        return;
      default:
        if (this.activity.metalDetected) {
          this.activity.binding.radarView.setVisibility(View.GONE);
          this.activity.binding.rippleView.setVisibility(View.VISIBLE);
          this.activity.binding.rippleView.start();
          this.activity.binding.statusText.setText("检测到金属");
          this.activity.binding.valueText.setVisibility(View.VISIBLE);
          // Deviation is the absolute gap from the baseline. Example: current 52.3 and baseline
          // 48.0 give the text "52.3 μT" and "偏差: 4.3".
          float deviation = Math.abs(this.activity.currentStrength - this.activity.baselineStrength);
          this.activity.binding.valueText
              .setText(String.format("%.1f μT\n偏差: %.1f", Float.valueOf(this.activity.currentStrength),
                  Float.valueOf(deviation)));
        } else {
          this.activity.binding.rippleView.stop();
          this.activity.binding.rippleView.setVisibility(View.GONE);
          this.activity.binding.radarView.setVisibility(View.VISIBLE);
          RadarView radarView = this.activity.binding.radarView;
          // Scanning restarts only if it had stopped, so the radar is not redrawn when already
          // active.
          if (!radarView.scanning) {
            radarView.scanning = true;
            radarView.invalidate();
          }
          this.activity.binding.statusText.setText("未探测到金属");
          this.activity.binding.valueText.setVisibility(View.GONE);
          // The stored deviation is reset so the next detection starts from zero.
          this.activity.lastDeviation = 0.0F;
        }
        return;
    }
  }
}
