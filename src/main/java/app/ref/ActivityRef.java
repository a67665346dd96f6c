package app.ref;

import android.util.Log;

import actions.ActionRunnable;
import app.dispatch6.DownloadFragment;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.common.AbsEntity;
import com.elderex.toolbox.database.downloadTask;
import com.elderex.toolbox.entity.download_task;

import com.elderex.toolbox.functions.days.addDayActivity;
import com.elderex.toolbox.functions.ruler.RulerView;
import com.elderex.toolbox.functions.speaker.speakerActivity;
import com.elderex.toolbox.setting.settingActivity;

import java.io.File;

import org.litepal.LitePal;

import app.util.AppUtils;
import app.zaldenor.UiTaskRunnable;
import media.SpeakerUiRunnable;

/**
 * Work started off the main thread for a screen; kind picks the job and target is the screen (or
 * view) it casts to. 1: speakerActivity's dust-clearing run, counting progress to 100 %; 4:
 * settingActivity's cache clearing; 5: DownloadFragment's finished list, read from the download
 * records; 8: addDayActivity, resolving the accent colour on its
 * handler; 11: RulerView, drawing the ruler once its surface exists.
 */
public final class ActivityRef extends Thread {
    /** Time of one percent of the dust-clearing run, in ms. */
    public static final long SPEAKER_STEP_MILLIS = 300L;

    public final Object target;
    public final int kind;

    public ActivityRef(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    private static void deleteContents(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteContents(file);
            }
            file.delete();
        }
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1: {
                speakerActivity activity = (speakerActivity) this.target;
                while (activity.progress < 100 && !activity.released) {
                    try {
                        Thread.sleep(SPEAKER_STEP_MILLIS);
                    } catch (InterruptedException e) {
                        return;
                    }
                    activity.progress++;
                    activity.handler.post(new SpeakerUiRunnable(this, 0));
                }
                if (!activity.released) {
                    activity.handler.post(new SpeakerUiRunnable(this, 1));
                }
                return;
            }
            case 4: {
                settingActivity activity = (settingActivity) this.target;
                deleteContents(activity.getCacheDir());
                deleteContents(activity.getExternalCacheDir());
                Log.d("settingActivity", "缓存已清理");
                activity.runOnUiThread(() -> AppUtils.showFadingToast(activity, "清除缓存成功"));
                return;
            }
            case 5: {
                // Every download record whose Aria task is complete becomes a finished row, as the
                // queue moves one (status 3, view type 2). Oldest first, so that each row put in
                // front leaves the newest on top; a page with none shows its empty view.
                DownloadFragment fragment = (DownloadFragment) this.target;
                ActionRunnable host = new ActionRunnable(fragment.host.target, 1);
                for (downloadTask record : LitePal.order("time").find(downloadTask.class)) {
                    AbsEntity entity = Aria.download(fragment.activity).getDownloadEntity(record.getTaskID());
                    if (entity != null && entity.getState() == 1) {
                        download_task task = new download_task(fragment.activity, record.getName(), null, record.getTaskID(), 3, null, record.getPath(), record.getParentPath(), record.getTime(), record.getUrl(), record.getPlatform());
                        task.setViewtype(2);
                        task.init(fragment.activity, true);
                        host.onTaskCompleted(task);
                    }
                }
                fragment.handler.post(fragment::updateHeader);
                return;
            }
            case 8:
                ((addDayActivity) this.target).handler.post(new UiTaskRunnable(this, 14));
                return;
            case 11:
                ((RulerView) this.target).drawTicks();
                return;
            default:
                return;
        }
    }
}
