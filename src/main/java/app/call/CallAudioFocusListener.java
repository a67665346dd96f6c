/*
 * Stops an incoming call's ringtone and vibration when the app loses audio focus for good, by
 * calling back into the CallDisplayActivity it was built with. It reacts only after it is
 * registered with AudioManager as a focus-change listener, and it keeps a reference to that
 * activity for as long as the listener itself is kept.
 */
package app.call;

import android.media.AudioManager;

import com.elderex.toolbox.functions.call.CallDisplayActivity;

public final class CallAudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    public final int action;
    public final CallDisplayActivity activity;

    public CallAudioFocusListener(CallDisplayActivity callDisplayActivity, int action) {
        this.action = action;
        this.activity = callDisplayActivity;
    }

    @Override // android.media.AudioManager.OnAudioFocusChangeListener
    public final void onAudioFocusChange(int focusChange) {
        CallDisplayActivity callDisplayActivity = this.activity;
        switch (this.action) {
            case 0: {
                // Only a permanent loss stops the ringing. Transient losses and gains change
                // nothing. Both actions behave the same.
                if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                    callDisplayActivity.stopRingtoneAndVibrate();
                    break;
                } else {
                    callDisplayActivity.getClass();
                    break;
                }
            }
            default: {
                if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                    callDisplayActivity.stopRingtoneAndVibrate();
                    break;
                } else {
                    callDisplayActivity.getClass();
                    break;
                }
            }
        }
    }
}
