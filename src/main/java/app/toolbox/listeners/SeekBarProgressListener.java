/*
 * Dispatches seek bar events for several activities by a kind code. Kind 0 sets the magic text
 * percentage, 1 the magnifier zoom, 2 the Gaussian blur strength, 3 the mirror zoom, 4 a speech
 * label, 5 the music position, and 6 the ruler calibration. Any other kind sets the QuaveTro
 * intensity. The stored activity is cast to the type for its kind, so kind and activity must
 * match. The zoom kinds set a busy flag on a user change and clear it on release. The blur kind
 * debounces work through the activity's handler and applies a final blur on release.
 */
package app.toolbox.listeners;

import app.ThemedActivity;
import app.adapter.ActionRunnable;

import android.widget.SeekBar;
import android.widget.TextView;

import com.elderex.toolbox.activity.TextToSpeechActivity;
import com.elderex.toolbox.browse.musicBrowseActivity;
import com.elderex.toolbox.functions.quavetro.QuaveTroActivity;
import com.elderex.toolbox.functions.gaussianblur.GaussianBlurActivity;
import com.elderex.toolbox.functions.magictext.MagicTextActivity;
import com.elderex.toolbox.functions.magnifier.MagnifierActivity;
import com.elderex.toolbox.functions.mirror.MirrorActivity;
import com.elderex.toolbox.functions.ruler.CalibrateActivity;

public final class SeekBarProgressListener implements SeekBar.OnSeekBarChangeListener {
    public final int kind;
    public final ThemedActivity activityRef;

    public SeekBarProgressListener(ThemedActivity activity, int kind) {
        this.kind = kind;
        this.activityRef = activity;
    }

    private final void onMagicTextTrackingStarted(SeekBar seekBar) {
    }

    private final void onMagnifierTrackingStarted(SeekBar seekBar) {
    }

    private final void onBlurTrackingStarted(SeekBar seekBar) {
    }

    private final void onMirrorTrackingStarted(SeekBar seekBar) {
    }

    private final void onSpeechTrackingStarted(SeekBar seekBar) {
    }

    private final void onMusicTrackingStarted(SeekBar seekBar) {
    }

    private final void onCalibrateTrackingStarted(SeekBar seekBar) {
    }

    private final void onQuaveTroTrackingStarted(SeekBar seekBar) {
    }

    private final void onMagicTextTrackingStopped(SeekBar seekBar) {
    }

    private final void onSpeechTrackingStopped(SeekBar seekBar) {
    }

    private final void onMusicTrackingStopped(SeekBar seekBar) {
    }

    private final void onCalibrateTrackingStopped(SeekBar seekBar) {
    }

    private final void onQuaveTroTrackingStopped(SeekBar seekBar) {
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        ThemedActivity themedActivity = this.activityRef;
        switch (this.kind) {
            case 0:
                // Progress is clamped to 10..90 whatever the bar's range, so 5 stores 10 and 95
                // stores 90. The label shows the clamped value, not the raw progress.
                int capped = Math.min(90, progress);
                int clamped = Math.max(10, capped);
                MagicTextActivity magicTextActivity = (MagicTextActivity) themedActivity;
                magicTextActivity.percent = clamped;
                magicTextActivity.binding.titleView.setText(magicTextActivity.percent + "%");
                // Programmatic changes update the stored percent and label but skip the preview
                // rebuild.
                if (fromUser) {
                    MagicTextActivity.refreshPreview(magicTextActivity);
                    return;
                }
                return;
            default:
                // Intensity changes only on user drags, and a color update is sent only while the
                // effect is running; otherwise the value is just stored.
                if (fromUser) {
                    QuaveTroActivity quaveTroActivity = (QuaveTroActivity) themedActivity;
                    quaveTroActivity.intensity = progress;
                    if (quaveTroActivity.running) {
                        quaveTroActivity.sendColorUpdate();
                        return;
                    }
                }
                return;
            case 3:
                if (fromUser) {
                    MirrorActivity mirrorActivity = (MirrorActivity) themedActivity;
                    // Ignore further changes until the pending zoom update has run
                    if (!mirrorActivity.hasPermission) {
                        mirrorActivity.hasPermission = true;
                        // Maps progress 0..100 linearly onto zoom 1..pendingZoom. For example,
                        // with pendingZoom 4 and progress 50, the zoom is 0.5 × 3 + 1 = 2.5.
                        mirrorActivity.zoomRatio = (((progress - 0) / 100.0f) * (mirrorActivity.pendingZoom - 1.0f)) + 1.0f;
                        mirrorActivity.applyZoom();
                        // Every callback and message on the activity's handler is cleared before
                        // posting, which leaves only this 50 ms ActionRunnable (code 24) queued.
                        mirrorActivity.handler.removeCallbacksAndMessages(null);
                        mirrorActivity.handler.postDelayed(new ActionRunnable(this, 24), 50L);
                    }
                }
                return;
            case 1:
                if (fromUser) {
                    MagnifierActivity magnifierActivity = (MagnifierActivity) themedActivity;
                    // Ignore further changes until the pending zoom update has run
                    if (!magnifierActivity.gestureActive) {
                        magnifierActivity.gestureActive = true;
                        // Same mapping with pinchScale as the upper bound: progress 0 gives 1, and
                        // progress 100 gives exactly pinchScale.
                        magnifierActivity.zoomRatio = (((progress - 0) / 100.0f) * (magnifierActivity.pinchScale - 1.0f)) + 1.0f;
                        magnifierActivity.applyZoom();
                        magnifierActivity.handler.removeCallbacksAndMessages(null);
                        magnifierActivity.handler.postDelayed(new ActionRunnable(this, 3), 50L);
                    }
                }
                return;
            case 2:
                GaussianBlurActivity gaussianBlurActivity = (GaussianBlurActivity) themedActivity;
                gaussianBlurActivity.blurLevel = progress;
                ((TextView) gaussianBlurActivity.binding.tertiary).setText(String.format("模糊强度: %d", Integer.valueOf(progress)));
                // Any blur task still waiting from an earlier change is cancelled and replaced.
                // During fast dragging, only the task from the last change runs, 100 ms after it.
                ActionRunnable pendingTask = gaussianBlurActivity.saveLauncher;
                if (pendingTask != null) {
                    gaussianBlurActivity.handler.removeCallbacks(pendingTask);
                }
                ActionRunnable task = new ActionRunnable(this, 20);
                gaussianBlurActivity.saveLauncher = task;
                gaussianBlurActivity.handler.postDelayed(task, 100L);
                return;
            case 4:
                ((TextView) ((TextToSpeechActivity) themedActivity).binding.topLeftEdge).setText(progress - 50 + "%");
                return;
            case 5:
                if (fromUser) {
                    ((musicBrowseActivity) themedActivity).player.seekTo(progress);
                    return;
                }
                return;
            case 6:
                // The ratio is 0.5 + progress/100, so 30 gives 0.8. ratio carries the same value to
                // the labels.
                float fraction = (progress / 100.0f) * 1.0f;
                float ratio = 0.5f + fraction;
                CalibrateActivity calibrateActivity = (CalibrateActivity) themedActivity;
                calibrateActivity.scaleRatio = fraction + 0.5f;
                calibrateActivity.updateLabels(ratio);
                calibrateActivity.updateCardWidth();
                return;
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // Releasing a kind 0 bar, or any kind not listed below, does nothing.
        switch (this.kind) {
            case 0:
                break;
            default:
                return;
            case 3:
                MirrorActivity mirrorActivity = (MirrorActivity) this.activityRef;
                // Clearing the busy flag lets the next drag change the zoom again, and applyZoom
                // runs once more for the final position.
                mirrorActivity.hasPermission = false;
                mirrorActivity.applyZoom();
                return;
            case 1:
                MagnifierActivity magnifierActivity = (MagnifierActivity) this.activityRef;
                magnifierActivity.gestureActive = false;
                magnifierActivity.applyZoom();
                break;
            case 2:
                GaussianBlurActivity gaussianBlurActivity = (GaussianBlurActivity) this.activityRef;
                // The pending task from the last drag is cancelled, because releasing applies the
                // blur directly.
                if (gaussianBlurActivity.saveLauncher != null) {
                    gaussianBlurActivity.handler.removeCallbacks(gaussianBlurActivity.saveLauncher);
                }
                // The blur runs only once a source bitmap is loaded. Without one, releasing just
                // cancels the pending task.
                if (gaussianBlurActivity.originalBitmap != null) {
                    gaussianBlurActivity.applyBlur();
                    return;
                }
                return;
        }
    }
}
