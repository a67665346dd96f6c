/*
 * Applies a TTS event to NewsActivity on the UI thread. Mode 1 (start) sets speaking true, while
 * mode 0 (error) and any other value (done) set it false. Each mode refreshes the speak icon, and
 * only the error case also shows a failure toast.
 */
package app.news;

import com.elderex.toolbox.functions.news.NewsActivity;

import app.util.AppUtils;

public final class TtsUiRunnable implements Runnable {
    public final TtsProgressListener listener;
    public final int mode;

    public TtsUiRunnable(TtsProgressListener ttsProgressListener, int mode) {
        this.mode = mode;
        this.listener = ttsProgressListener;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // listener.activity is cast to NewsActivity, so this runnable only suits a
                // listener created with mode 0.
                NewsActivity newsActivity = (NewsActivity) this.listener.activity;
                newsActivity.speaking = false;
                newsActivity.updateSpeakIcon();
                AppUtils.showFadingToast(newsActivity.context, "朗读失败");
                return;
            case 1:
                NewsActivity newsActivity2 = (NewsActivity) this.listener.activity;
                newsActivity2.speaking = true;
                newsActivity2.updateSpeakIcon();
                return;
            default:
                NewsActivity newsActivity3 = (NewsActivity) this.listener.activity;
                newsActivity3.speaking = false;
                newsActivity3.updateSpeakIcon();
                return;
        }
    }
}
