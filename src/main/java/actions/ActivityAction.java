package actions;

import android.content.Intent;

import app.ui3.DialogActionCallback;

import com.elderex.toolbox.functions.imageEnhancement.TaskQueueActivity;
import com.elderex.toolbox.functions.voicetotext.VoiceToTextActivity;

/**
 * Answers a screen's dialog; kind picks the screen. 21: after an audio upload was queued,
 * "浏览任务" on VoiceToTextActivity opens the task queue. Cancel does nothing.
 */
public final class ActivityAction implements DialogActionCallback {
    public final Object activity;
    public final int kind;

    public ActivityAction(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onPositiveClick() {
        switch (this.kind) {
            case 21: {
                VoiceToTextActivity voiceToTextActivity = (VoiceToTextActivity) this.activity;
                voiceToTextActivity.startActivity(new Intent(voiceToTextActivity.context, TaskQueueActivity.class));
                return;
            }
            default:
                return;
        }
    }

    @Override
    public final void onNegativeClick() {
    }

    @Override
    public final void onNeutralClick() {
    }
}
