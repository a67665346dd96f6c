/*
 * Applies one text-to-speech event to the news activity reached through a TtsProgressListener.
 * Each event sets the activity's speaking flag and then refreshes the speak icon, and a failure
 * also shows a toast. Packaging the event as a Runnable lets the flag and icon update happen
 * wherever the task is posted.
 */
package news60s;

import app.news.TtsProgressListener;
import app.util.AppUtils;

import com.elderex.toolbox.functions.news60s.News60sActivity;

public final class News60sStateTask implements Runnable {
    // 0: speaking finished, 1: speaking failed, otherwise: speaking started
    public final int action;
    public final TtsProgressListener target;

    public News60sStateTask(TtsProgressListener ttsProgressListener, int i) {
        this.action = i;
        this.target = ttsProgressListener;
    }

    @Override
    public final void run() {
        int i = this.action;
        TtsProgressListener ttsProgressListener = this.target;
        switch (i) {
            case 0:
                News60sActivity news60sActivity = (News60sActivity) ttsProgressListener.activity;
                // Finished and failed both clear the flag. updateSpeakIcon runs after the flag is
                // set, so the icon reflects the new state.
                news60sActivity.speaking = false;
                news60sActivity.updateSpeakIcon();
                return;
            case 1:
                News60sActivity news60sActivity2 = (News60sActivity) ttsProgressListener.activity;
                news60sActivity2.speaking = false;
                news60sActivity2.updateSpeakIcon();
                // The failure toast comes after the icon reset, so the screen is back in the idle
                // state when the message appears.
                AppUtils.showFadingToast(news60sActivity2.self, "朗读失败");
                return;
            default:
                News60sActivity news60sActivity3 = (News60sActivity) ttsProgressListener.activity;
                // Any code other than 0 or 1 counts as speech starting and sets the flag to true.
                news60sActivity3.speaking = true;
                news60sActivity3.updateSpeakIcon();
                return;
        }
    }
}
