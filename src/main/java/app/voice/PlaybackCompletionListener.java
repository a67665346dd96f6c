/*
 * Reacts to the end of MediaPlayer playback on several screens, with the kind chosen at
 * construction deciding both how target is cast and what is reset. Kinds 0 and 1 mark their
 * activity as not playing and restore the play label and icon. Kind 2 resets an image button's
 * icon, and kind 3 releases the player and clears the timer screen's reference to it. Any other
 * kind re-enables the random-audio buttons and relabels play as replay. The target must match the
 * kind, since each handler casts it without a check.
 */
package app.voice;

import android.media.MediaPlayer;
import android.widget.ImageView;

import com.google.android.material.button.MaterialButton;
import com.elderex.toolbox.activity.AlipayVoiceActivity;
import com.elderex.toolbox.activity.TextToSpeechActivity;
import com.elderex.toolbox.functions.randomaudio.RandomAudioActivity;
import com.elderex.toolbox.functions.timer.TimerActivity;

import app.nav.TickTimer;
import app.dispatch6.CallbackDispatcher2;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final int kind;
    public final Object target;

    public PlaybackCompletionListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        switch (kind) {
            case 0:
                onAlipayVoiceCompleted(mediaPlayer);
                break;
            case 1:
                onTextToSpeechCompleted(mediaPlayer);
                break;
            case 2:
                onMusicCompleted(mediaPlayer);
                break;
            case 3:
                onTimerSoundCompleted(mediaPlayer);
                break;
            default:
                onRandomAudioCompleted(mediaPlayer);
                break;
        }
    }

    private void onTextToSpeechCompleted(MediaPlayer mp) {
        TextToSpeechActivity activity = (TextToSpeechActivity) target;
        // Clearing playing makes the next play click take the start branch instead of pausing a
        // finished player.
        activity.playing = false;
        ((MaterialButton) activity.binding.bottomRightCorner).setIconResource(2131231539);
        ((MaterialButton) activity.binding.bottomRightCorner).setText("播放");
    }

    private void onAlipayVoiceCompleted(MediaPlayer mp) {
        // 音频播放完成
        AlipayVoiceActivity activity = (AlipayVoiceActivity) target;
        // Clearing playing makes the next click call start, which plays a completed MediaPlayer
        // again from the beginning.
        activity.playing = false;
        ((MaterialButton) activity.binding.secondary).setIconResource(2131231539);
        ((MaterialButton) activity.binding.secondary).setText("播放");
    }

    private void onTimerSoundCompleted(MediaPlayer mp) {
        TickTimer tickTimer = (TickTimer) target;

        // The player is released first, then the activity's field is cleared so that code sees no
        // player is left.
        mp.release();
        ((TimerActivity) tickTimer.owner).mediaPlayer = null;
    }

    private void onMusicCompleted(MediaPlayer mp) {
        // 播放完成时重置图标
        ImageView playPauseButton = (ImageView) target;

        // Puts the button back to its idle icon once the track ends.
        playPauseButton.setImageResource(2131231169);
    }

    private void onRandomAudioCompleted(MediaPlayer mediaPlayer) {
        CallbackDispatcher2 callbackDispatcher2 = (CallbackDispatcher2) target;
        // A null dispatcher skips the reset and leaves the buttons as they were.
        if (callbackDispatcher2 != null) {
            ((MaterialButton) ((RandomAudioActivity) callbackDispatcher2.target).binding.playButton).setText("重播语音");
            ((MaterialButton) ((RandomAudioActivity) callbackDispatcher2.target).binding.playButton).setEnabled(true);
            ((MaterialButton) ((RandomAudioActivity) callbackDispatcher2.target).binding.nextButton).setEnabled(true);
            ((MaterialButton) ((RandomAudioActivity) callbackDispatcher2.target).binding.playButton).setIconResource(2131231566);
        }
    }
}
