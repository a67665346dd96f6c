/*
 * Applies text-to-speech progress events to a HotListActivity reached through the listener's
 * activity field. Each mode first sets the speaking flag and then calls updateSpeakIcon, and the
 * failure mode also shows a fading toast.
 */
package app.hotlist;

import app.news.TtsProgressListener;
import app.util.AppUtils;
import com.elderex.toolbox.functions.hotlist.HotListActivity;

public final class HotListStateTask implements Runnable {
    public final int mode;
    public final TtsProgressListener listener;

    public HotListStateTask(TtsProgressListener ttsProgressListener, int mode) {
        this.mode = mode;
        this.listener = ttsProgressListener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // 0: reading started, 1: reading finished, other: reading failed
        switch (this.mode) {
            case 0:
                // listener.activity must be a HotListActivity, or this cast throws
                // ClassCastException.
                HotListActivity hotListActivity = (HotListActivity) this.listener.activity;
                hotListActivity.speaking = true;
                hotListActivity.updateSpeakIcon();
                return;
            case 1:
                HotListActivity hotListActivity2 = (HotListActivity) this.listener.activity;
                hotListActivity2.speaking = false;
                hotListActivity2.updateSpeakIcon();
                return;
            // Any mode other than 0 and 1 counts as a failure, so an unexpected value still clears
            // speaking and shows the toast.
            default:
                HotListActivity hotListActivity3 = (HotListActivity) this.listener.activity;
                hotListActivity3.speaking = false;
                hotListActivity3.updateSpeakIcon();
                AppUtils.showFadingToast(hotListActivity3.self, "朗读失败");
                return;
        }
    }
}
