package app.ref;

import android.icu.lang.UCharacter;
import android.icu.lang.UProperty;
import android.util.Log;

import actions.ActionRunnable;
import app.dispatch6.DownloadFragment;
import app.dispatch6.QueueFragment;
import app.emoji.EmojiGroup;
import app.emoji.EmojiItem;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.common.AbsEntity;
import com.elderex.toolbox.database.downloadTask;
import com.elderex.toolbox.entity.download_task;

import com.elderex.toolbox.functions.days.addDayActivity;
import com.elderex.toolbox.functions.days.emoji.emojiChooseActivity;
import com.elderex.toolbox.functions.ruler.RulerView;
import com.elderex.toolbox.functions.speaker.speakerActivity;
import com.elderex.toolbox.setting.settingActivity;

import java.io.File;

import org.litepal.LitePal;

import app.util.AppUtils;
import app.zaldenor.UiTaskRunnable;
import media.SpeakerUiRunnable;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.icu.lang.UCharacter;
import android.icu.lang.UProperty;
import android.view.View;

import app.days.AddDayLongClickListener;
import app.dispatch6.CallbackDispatcher2;
import app.emoji.EmojiGroup;
import app.pomodoro.listeners.PomodoroSyncUtils;
import app.search.web.SearchWebFragment;
import app.util.UserSession;

import com.tencent.mmkv.MMKV;

import http.HttpClient;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.concurrent.FutureTask;

/**
 * Work started off the main thread for a screen; kind picks the job and target is the screen (or
 * view) it casts to. 1: speakerActivity's dust-clearing run, counting progress to 100 %; 4:
 * settingActivity's cache clearing; 5: DownloadFragment's finished list, read from the download
 * records; 6: QueueFragment's unfinished list, read from the same records; 8: addDayActivity,
 * resolving the accent colour on its handler; 10: emojiChooseActivity's emoji list; 11: RulerView,
 * drawing the ruler once its surface exists.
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
            case 6: {
                // Every download record whose Aria task exists and is not complete joins the
                // queue: a running one (Aria state 4) among the downloading rows (status 1), any
                // other among the waiting ones as paused (status 2), as the pause and resume
                // threads move them. The list is then rebuilt, as after those moves.
                QueueFragment fragment = (QueueFragment) this.target;
                synchronized (fragment) {
                    for (downloadTask record : LitePal.order("time").find(downloadTask.class)) {
                        AbsEntity entity = Aria.download(fragment.activity).getDownloadEntity(record.getTaskID());
                        if (entity != null && entity.getState() != 1) {
                            boolean running = entity.getState() == 4;
                            download_task task = new download_task(fragment.activity, record.getName(), null, record.getTaskID(), running ? 1 : 2, null, record.getPath(), record.getParentPath(), record.getTime(), record.getUrl(), record.getPlatform());
                            (running ? fragment.downloadingTasks : fragment.waitingTasks).put(record.getTaskID(), task);
                        }
                    }
                }
                fragment.refreshList();
                return;
            }
            case 8:
                ((addDayActivity) this.target).handler.post(new UiTaskRunnable(this, 14));
                return;
            case 10: {
                // The picker's list, from the platform's Unicode data (the code names no emoji
                // data of its own): every emoji shown as emoji by default, grouped by its Unicode
                // block. Each block starts with a header row (selectedIndex 1, spanning the grid)
                // and gets a tab in emojiList after "随机", whose id is the header's position;
                // each emoji row's keyword is its Unicode name and count its tab's index.
                emojiChooseActivity activity = (emojiChooseActivity) this.target;
                UCharacter.UnicodeBlock block = null;
                for (int codePoint = 0x2000; codePoint <= 0x1FAFF; codePoint++) {
                    if (!UCharacter.hasBinaryProperty(codePoint, UProperty.EMOJI_PRESENTATION)) {
                        continue;
                    }
                    if (UCharacter.UnicodeBlock.of(codePoint) != block) {
                        block = UCharacter.UnicodeBlock.of(codePoint);
                        EmojiGroup header = new EmojiGroup();
                        header.keyword = block.toString().replace('_', ' ').toLowerCase();
                        header.selectedIndex = 1;
                        header.count = activity.emojiList.size();
                        activity.emojiList.add(new EmojiItem(header.keyword, activity.allEmojis.size()));
                        activity.allEmojis.add(header);
                    }
                    EmojiGroup emoji = new EmojiGroup();
                    emoji.title = new String(Character.toChars(codePoint));
                    emoji.keyword = UCharacter.getName(codePoint).toLowerCase();
                    emoji.count = activity.emojiList.size() - 1;
                    activity.allEmojis.add(emoji);
                }
                activity.handler.post(new UiTaskRunnable(this, 17));
                return;
            }
            case 11:
                ((RulerView) this.target).drawTicks();
                return;
            case 7: {
                // A long press on the emoji of a day being added picks a random emoji; before the
                // picker's list exists, the emoji of the platform's Unicode data (the code names
                // no emoji data of its own) are listed here, then one is picked on the main thread.
                addDayActivity activity = ((AddDayLongClickListener) this.target).activity;
                ArrayList<EmojiGroup> emojis = new ArrayList<>();
                for (int codePoint = 0x2000; codePoint <= 0x1FAFF; codePoint++) {
                    if (UCharacter.hasBinaryProperty(codePoint, UProperty.EMOJI_PRESENTATION)) {
                        EmojiGroup emoji = new EmojiGroup();
                        emoji.title = new String(Character.toChars(codePoint));
                        emoji.keyword = UCharacter.getName(codePoint).toLowerCase();
                        emojis.add(emoji);
                    }
                }
                activity.handler.post(() -> {
                    activity.emojiList = emojis;
                    addDayActivity.pickRandomEmoji(activity);
                });
                return;
            }
            case 9: {
                // The pomodoro screen fetches the records kept on the server since the last sync
                // while the membership holds, as the upload of DeferredTaskRunnable 5 does;
                // CallbackDispatcher2 stores them.
                if (UserSession.getExpireTime() < System.currentTimeMillis()) {
                    return;
                }
                String activeTime = MMKV.defaultMMKV().getString("pomodoro_active_time", "0");
                HttpClient.getInstance().get(PomodoroSyncUtils.fetchUrl + "?activetime=" + activeTime,
                        new CallbackDispatcher2(PomodoroSyncUtils.getInstance(), 9));
                return;
            }
            case 13: {
                // The preview screen asks each search page for a picture of itself (action 16):
                // the page is drawn on the main thread, which owns its WebView, written to its
                // preview path here, and the preview screen is told (action 15 with the path).
                SearchWebFragment fragment = (SearchWebFragment) this.target;
                FutureTask<Bitmap> snapshot = new FutureTask<>(() -> {
                    View page = (View) fragment.binding.cache;
                    Bitmap bitmap = Bitmap.createBitmap(Math.max(1, page.getWidth()), Math.max(1, page.getHeight()), Bitmap.Config.ARGB_8888);
                    page.draw(new Canvas(bitmap));
                    return bitmap;
                });
                fragment.handler.post(snapshot);
                try {
                    Bitmap bitmap = snapshot.get();
                    File file = new File(fragment.getPreviewPath());
                    file.getParentFile().mkdirs();
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    }
                    Intent intent = new Intent("previewActivity");
                    intent.putExtra("action", 15);
                    intent.putExtra("path", file.getPath());
                    fragment.activity.sendBroadcast(intent);
                } catch (Exception e) {
                    Log.e("SearchWebFragment", "预览保存失败", e);
                }
                return;
            }
            default:
                return;
        }
    }
}
