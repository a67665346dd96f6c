/*
 * Sets the speak button icon on the translate screen held by the given listener, choosing the
 * button by tag. Tag input selects the input button, result selects the result button, and any
 * other tag changes nothing. Mode 1 applies one icon resource. Mode 0 and every other mode apply
 * the other, the same one TranslateClickListener sets when a tap stops speech.
 */
package translate;

import app.news.TtsProgressListener;

import com.google.android.material.button.MaterialButton;
import com.elderex.toolbox.functions.translate.TranslateActivity;

/**
 * 更新朗读按钮图标
 */
public final class SpeakIconTask implements Runnable {
    public final String tag;
    public final int mode;
    public final TtsProgressListener holder;

    public SpeakIconTask(TtsProgressListener ttsProgressListener, String tag, int mode) {
        this.mode = mode;
        this.holder = ttsProgressListener;
        this.tag = tag;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                TtsProgressListener ttsProgressListener = this.holder;
                String tag = this.tag;
                // equals is called on the tag, so a null tag throws NullPointerException.
                boolean same = tag.equals("input");
                // Throws ClassCastException if the listener's activity is not a TranslateActivity.
                TranslateActivity activity = (TranslateActivity) ttsProgressListener.activity;
                if (same) {
                    activity.binding.inputSpeakButton.setIconResource(2131231644);
                } else if (tag.equals("result")) {
                    activity.binding.resultSpeakButton.setIconResource(2131231644);
                }
                break;
            case 1:
                // Reuses the variables declared in case 0, which share the switch scope but are
                // unassigned on this path.
                ttsProgressListener = this.holder;
                tag = this.tag;
                same = tag.equals("input");
                activity = (TranslateActivity) ttsProgressListener.activity;
                if (same) {
                    activity.binding.inputSpeakButton.setIconResource(2131231648);
                } else if (tag.equals("result")) {
                    activity.binding.resultSpeakButton.setIconResource(2131231648);
                }
                break;
            // Identical to case 0, so any mode other than 1 gives the same icon as mode 0.
            default:
                ttsProgressListener = this.holder;
                tag = this.tag;
                same = tag.equals("input");
                activity = (TranslateActivity) ttsProgressListener.activity;
                if (same) {
                    activity.binding.inputSpeakButton.setIconResource(2131231644);
                } else if (tag.equals("result")) {
                    activity.binding.resultSpeakButton.setIconResource(2131231644);
                }
                break;
        }
    }
}
