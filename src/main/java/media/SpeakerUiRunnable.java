/*
 * Updates the speaker screen, reading the activity through owner.target on each run. Mode 0 shows
 * the current progress as a percentage in the title. Any other mode pauses playback and returns
 * the screen to its idle layout.
 */
package media;

import android.view.View;

import app.ref.ActivityRef;

import com.elderex.toolbox.functions.speaker.speakerActivity;

/**
 * 统一处理 speakerActivity 的 Runnable，根据 mode 执行不同 UI 更新操作。
 */
public final class SpeakerUiRunnable implements Runnable {
    public final int mode;
    public final ActivityRef owner;

    public SpeakerUiRunnable(ActivityRef owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0 -> {
                speakerActivity activity = (speakerActivity) owner.target;
                activity.binding.title.setText(activity.progress + "%");
            }
            default -> {
                speakerActivity activity = (speakerActivity) owner.target;
                // After pausing, the button is relabelled and shown together with the icon, while
                // spreadView and the title are hidden, so the user can start again.
                activity.mediaPlayer.pause();
                activity.binding.toolbar.setSubtitle("");
                activity.binding.button.setText("再次除尘");
                activity.binding.button.setVisibility(View.VISIBLE);
                activity.binding.icon.setVisibility(View.VISIBLE);
                activity.binding.spreadView.setVisibility(View.INVISIBLE);
                activity.binding.title.setVisibility(View.INVISIBLE);
            }
        }
    }
}
