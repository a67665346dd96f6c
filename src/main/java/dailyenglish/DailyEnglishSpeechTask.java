package dailyenglish;

import app.news.TtsProgressListener;
import app.util.AppUtils;

import com.elderex.toolbox.functions.dailyEnglish.DailyEnglishActivity;

/**
 * Applies text-to-speech progress to the daily-English screen on its main thread. 0: speaking
 * failed, 1: speaking finished, otherwise: speaking started. The menu is rebuilt each time, so the
 * speaker icon follows the flag.
 */
public final class DailyEnglishSpeechTask implements Runnable {
    public final int action;
    public final TtsProgressListener target;

    public DailyEnglishSpeechTask(TtsProgressListener ttsProgressListener, int action) {
        this.action = action;
        this.target = ttsProgressListener;
    }

    @Override
    public final void run() {
        DailyEnglishActivity activity = (DailyEnglishActivity) this.target.activity;
        switch (this.action) {
            case 0:
                activity.speaking = false;
                activity.invalidateOptionsMenu();
                AppUtils.showFadingToast(activity.self, "朗读失败");
                return;
            case 1:
                activity.speaking = false;
                activity.invalidateOptionsMenu();
                return;
            default:
                activity.speaking = true;
                activity.invalidateOptionsMenu();
                return;
        }
    }
}
