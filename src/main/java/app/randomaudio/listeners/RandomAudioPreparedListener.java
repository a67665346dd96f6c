/*
 * Starts playback once the MediaPlayer finishes preparing. It then sets the play button's label to
 * the playing text and enables the play and next buttons on the RandomAudioActivity held in the
 * dispatcher's target field.
 */
package app.randomaudio.listeners;

import android.media.MediaPlayer;

import app.dispatch6.CallbackDispatcher2;

import com.google.android.material.button.MaterialButton;
import com.elderex.toolbox.functions.randomaudio.RandomAudioActivity;

/**
 * 媒体播放器准备完成监听器
 *
 * 准备完成后开始播放，并更新 UI 按钮状态。
 */
public final class RandomAudioPreparedListener implements MediaPlayer.OnPreparedListener {

    public final CallbackDispatcher2 holder;

    public RandomAudioPreparedListener(CallbackDispatcher2 holder) {
        this.holder = holder;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.start();
        // Playback starts before this check, so a null holder skips only the button updates. The
        // target is cast to RandomAudioActivity, so any other target type throws
        // ClassCastException.
        if (this.holder != null) {
            ((MaterialButton) ((RandomAudioActivity) this.holder.target).binding.playButton).setText("播放中...");
            ((MaterialButton) ((RandomAudioActivity) this.holder.target).binding.playButton).setEnabled(true);
            ((MaterialButton) ((RandomAudioActivity) this.holder.target).binding.nextButton).setEnabled(true);
        }
    }
}
