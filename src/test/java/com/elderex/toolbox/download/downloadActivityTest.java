package com.elderex.toolbox.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;

import androidx.recyclerview.widget.RecyclerView;

import app.dispatch6.DownloadFragment;
import app.dispatch6.QueueFragment;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.elderex.toolbox.testing.ScreenReader;
import com.google.android.material.chip.Chip;
import com.elderex.toolbox.R;
import com.elderex.toolbox.browse.pictureBrowser.NoScrollViewPager;
import com.elderex.toolbox.database.downloadTask;
import com.elderex.toolbox.entity.download_task;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

/** 全能下载器: the finished tab lists the downloads Aria has completed, the queue tab the unfinished ones, from their download records. */
@RunWith(RobolectricTestRunner.class)
public class downloadActivityTest {

    /** The view of the row that takes a long press: the nearest one holding the row's title. */
    private static View longClickable(View row, String title) {
        View view = com.elderex.toolbox.testing.ScreenReader.find(row, title);
        while (!view.isLongClickable()) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** An empty tab's picture shows beside its word. */
    private static void assertShowsItsPicture(android.widget.ImageView picture) {
        assertTrue(ScreenReader.showsPicture(picture));
    }

    /** The job: a completed download shows on the finished tab under its name and in its file kind's chip, a stopped one on the queue tab. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void theFinishedTabListsCompletedDownloads() throws Exception {
        File file = File.createTempFile("film", ".mp4");
        DownloadEntity entity = new DownloadEntity();
        entity.setUrl("https://cdn.example/film.mp4");
        entity.setFilePath(file.getPath());
        entity.setState(1);
        entity.insert();
        downloadTask record = new downloadTask();
        record.setTaskID(entity.getId());
        record.setName("film.mp4");
        record.setUrl("https://cdn.example/film.mp4");
        record.setPath(file.getPath());
        record.setTime(1L);
        record.save();
        DownloadEntity stopped = new DownloadEntity();
        stopped.setUrl("https://cdn.example/song.mp3");
        stopped.setFilePath(file.getPath() + ".mp3");
        stopped.setState(2);
        stopped.insert();
        downloadTask unfinished = new downloadTask();
        unfinished.setTaskID(stopped.getId());
        unfinished.setName("song.mp3");
        unfinished.setUrl("https://cdn.example/song.mp3");
        unfinished.setPath(file.getPath() + ".mp3");
        unfinished.setTime(2L);
        unfinished.save();
        // The screen's two lists read Aria's records on two threads at once. Aria makes its reader on the
        // first read, unlocked, and two threads making it together can leave it in its writer's place, so
        // a later test's insert fails (ClassCastException). The first read is made here, before the screen.
        Aria.download(RuntimeEnvironment.getApplication()).getDownloadEntity(entity.getId());

        downloadActivity activity = Robolectric.buildActivity(downloadActivity.class).setup().get();
        DownloadFragment finished = activity.finishedFragment;
        QueueFragment queue = activity.taskListFragment;
        for (int i = 0; i < 500 && (finished.rows.isEmpty() || queue.tasks.isEmpty()); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(2, finished.rows.size());
        assertEquals("film.mp4", ((download_task) finished.rows.get(1)).getTitle());
        assertEquals(3, ((download_task) finished.rows.get(1)).getStatus());
        assertEquals("视频(1)", ((Chip) finished.chipBinding.chipVideo).getText().toString());
        // on the phone the download's row shows its file icon in the icon card
        shadowOf(Looper.getMainLooper()).idle();
        View film = ((RecyclerView) finished.binding.secondary).findViewHolderForAdapterPosition(1).itemView;
        assertTrue(film.findViewById(R.id.avatarImage).getHeight() > 0);
        // the film, a video, is marked on its icon with the play picture
        assertShowsItsPicture(film.findViewById(R.id.markerImage));

        // The selection bar stays hidden until a download is long-pressed on its tab; then it
        // takes the toolbar's place with 关闭, 全选 and 删除, each a sized picture.
        View bar = (View) activity.binding.batchLayout;
        View toolbar = (View) activity.binding.toolbar;
        assertTrue(!bar.isShown() && toolbar.isShown());
        ((NoScrollViewPager) activity.binding.viewPager).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(longClickable(film, "film.mp4").performLongClick());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(bar.isShown() && !toolbar.isShown());
        AppCompatImageButton close = (AppCompatImageButton) activity.binding.closeButton;
        AppCompatImageButton selectAll = (AppCompatImageButton) activity.binding.selectAllButton;
        AppCompatImageButton delete = (AppCompatImageButton) activity.binding.deleteButton;
        String[] names = {"关闭", "全选", "删除"};
        AppCompatImageButton[] buttons = {close, selectAll, delete};
        for (int i = 0; i < 3; i++) {
            assertTrue(names[i], buttons[i].isShown() && buttons[i].getWidth() > 0 && buttons[i].getHeight() > 0);
            assertTrue(names[i], buttons[i].getDrawable() != null);
            assertEquals(names[i], buttons[i].getContentDescription().toString());
        }
        assertEquals("已选择1项", ((TextView) activity.binding.selectionCountText).getText().toString());
        // With the tab's one download checked, 全选 unchecks; pressed again it checks the queue's
        // downloads too.
        selectAll.performClick();
        assertEquals("已选择0项", ((TextView) activity.binding.selectionCountText).getText().toString());
        selectAll.performClick();
        assertTrue(((download_task) queue.tasks.get(1)).isChecked() && ((download_task) finished.rows.get(1)).isChecked());
        // 关闭 hides the bar and brings the toolbar and tabs back, with nothing checked.
        close.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!bar.isShown() && toolbar.isShown() && ((View) activity.binding.tabLayout).isShown());
        assertTrue(!((download_task) finished.rows.get(1)).isChecked());
        // The queue, holding a download, says nothing of an empty list.
        assertTrue(!queue.getView().findViewById(R.id.emptyText).isShown());
        // 删除 asks before removing the checked download; removed, the tab says it has none left.
        assertTrue(longClickable(film, "film.mp4").performLongClick());
        delete.performClick();
        String asked = com.elderex.toolbox.testing.ScreenReader.latestDialog();
        assertTrue(asked, asked.contains("是否移除选中的任务？"));
        assertTrue(com.elderex.toolbox.testing.ScreenReader.clickInLatestDialog("仅移除"));
        TextView none = finished.getView().findViewById(R.id.emptyText);
        assertTrue(none.isShown() && none.getHeight() > 0 && !bar.isShown());
        assertShowsItsPicture(finished.getView().findViewById(R.id.callbackHolderResourceName));
        assertEquals("暂无已完成的下载", none.getText().toString());
        assertEquals(2, queue.tasks.size());
        String queued = com.elderex.toolbox.testing.ScreenReader.textOf(queue.getView());
        assertTrue(queued, queued.contains("1项等待下载\n") && queued.contains("song.mp3\n"));
        // The queue's download finishing, as the download service tells it, replaces the word with its row.
        activity.sendBroadcast(new Intent("queueFragment").putExtra("action", 8).putExtra("taskID", stopped.getId()));
        assertTrue(com.elderex.toolbox.testing.ScreenReader.await(() -> finished.rows.size() == 2));
        assertTrue(!none.isShown());
    }

    /** With no downloads the queue says so; a download added while the finished page shows turns the screen to the queue. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void anAddedDownloadTurnsToTheQueue() throws Exception {
        downloadActivity activity = Robolectric.buildActivity(downloadActivity.class).setup().get();
        NoScrollViewPager pages = (NoScrollViewPager) activity.binding.viewPager;
        // With no downloads the queue says so.
        TextView none = activity.taskListFragment.getView().findViewById(R.id.emptyText);
        assertTrue(com.elderex.toolbox.testing.ScreenReader.await(() -> none.isShown()));
        assertTrue(none.getHeight() > 0);
        assertShowsItsPicture(activity.taskListFragment.getView().findViewById(R.id.callbackHolderResourceName));
        assertEquals("暂无下载任务", none.getText().toString());
        pages.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();

        // As the download service tells the queue of a task it created.
        downloadTask record = new downloadTask();
        record.setTaskID(7L);
        record.setName("song.mp3");
        record.setUrl("https://cdn.example/song.mp3");
        record.setPath(File.createTempFile("song", ".mp3").getPath());
        record.setTime(2L);
        activity.sendBroadcast(new Intent("queueFragment").putExtra("action", 7).putExtra("task", record).putExtra("taskID", 7L));
        for (int i = 0; i < 500 && pages.getCurrentItem() != 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(0, pages.getCurrentItem());
        assertTrue(!none.isShown());
    }

    /** 全部开始 moves every waiting download to the downloading group, not only the first (each move runs on its own thread). */
    @Test
    public void startAllStartsEveryWaitingDownload() throws Exception {
        for (int i = 0; i < 4; i++) {
            File file = File.createTempFile("part" + i, ".mp4");
            DownloadEntity stopped = new DownloadEntity();
            stopped.setUrl("https://cdn.example/part" + i + ".mp4");
            stopped.setFilePath(file.getPath());
            stopped.setState(2);
            stopped.insert();
            downloadTask record = new downloadTask();
            record.setTaskID(stopped.getId());
            record.setName("part" + i + ".mp4");
            record.setUrl("https://cdn.example/part" + i + ".mp4");
            record.setPath(file.getPath());
            record.setTime(i);
            record.save();
        }
        downloadActivity activity = Robolectric.buildActivity(downloadActivity.class).setup().get();
        QueueFragment queue = activity.taskListFragment;
        assertTrue(com.elderex.toolbox.testing.ScreenReader.await(() -> queue.waitingTasks.size() == 4));

        shadowOf(activity).clickMenuItem(1);
        assertTrue(com.elderex.toolbox.testing.ScreenReader.await(() -> queue.downloadingTasks.size() == 4));
        shadowOf(Looper.getMainLooper()).idle();
        String queued = com.elderex.toolbox.testing.ScreenReader.textOf(queue.getView());
        assertTrue(queued, queued.contains("4项下载中\n") && !queued.contains("等待下载"));
    }

    /** A download started again on its own thread leaves the list that the queue shows to the main thread, which rebuilds it. */
    @Test
    public void aStartedDownloadMovesOnTheMainThread() throws Exception {
        File file = File.createTempFile("clip", ".mp4");
        DownloadEntity stopped = new DownloadEntity();
        stopped.setUrl("https://cdn.example/clip.mp4");
        stopped.setFilePath(file.getPath());
        stopped.setState(2);
        stopped.insert();
        downloadTask record = new downloadTask();
        record.setTaskID(stopped.getId());
        record.setName("clip.mp4");
        record.setUrl("https://cdn.example/clip.mp4");
        record.setPath(file.getPath());
        record.setTime(1L);
        record.save();
        downloadActivity activity = Robolectric.buildActivity(downloadActivity.class).setup().get();
        QueueFragment queue = activity.taskListFragment;
        assertTrue(ScreenReader.await(() -> queue.tasks.size() == 2));
        java.util.List<Object> shown = new java.util.ArrayList<Object>(queue.tasks);

        // As the row's start button does.
        queue.redownload((download_task) queue.tasks.get(1));
        for (int i = 0; i < 500 && !queue.downloadingTasks.containsKey(stopped.getId()); i++) {
            Thread.sleep(10);
        }
        synchronized (queue) {
            assertEquals(shown, new java.util.ArrayList<Object>(queue.tasks));
        }
        String queued = ScreenReader.textOf(queue.getView());
        assertTrue(queued, queued.contains("1项下载中\n") && queued.contains("clip.mp4\n"));
    }

    /** 全选 with downloads only in the queue counts the queue's downloads, never less than none. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void selectAllWithNoFinishedDownloadsCountsTheQueue() throws Exception {
        File file = File.createTempFile("song", ".mp3");
        DownloadEntity stopped = new DownloadEntity();
        stopped.setUrl("https://cdn.example/song.mp3");
        stopped.setFilePath(file.getPath());
        stopped.setState(2);
        stopped.insert();
        downloadTask record = new downloadTask();
        record.setTaskID(stopped.getId());
        record.setName("song.mp3");
        record.setUrl("https://cdn.example/song.mp3");
        record.setPath(file.getPath());
        record.setTime(1L);
        record.save();
        Aria.download(RuntimeEnvironment.getApplication()).getDownloadEntity(stopped.getId());
        org.robolectric.android.controller.ActivityController<downloadActivity> controller =
                Robolectric.buildActivity(downloadActivity.class).setup();
        downloadActivity activity = controller.get();
        QueueFragment queue = activity.taskListFragment;
        assertTrue(ScreenReader.await(() -> queue.waitingTasks.size() == 1 && activity.finishedFragment.rows.isEmpty()));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ScreenReader.shownAndSized(ScreenReader.find(queue.getView(), "song.mp3")));
        assertTrue(longClickable(queue.getView(), "song.mp3").performLongClick());
        shadowOf(Looper.getMainLooper()).idle();
        AppCompatImageButton selectAll = (AppCompatImageButton) activity.binding.selectAllButton;
        assertTrue(ScreenReader.shownAndSized(selectAll));
        // The one download long-pressed is all there is: 全选 unchecks it, pressed again it checks it.
        selectAll.performClick();
        assertEquals("已选择0项", ((TextView) activity.binding.selectionCountText).getText().toString());
        selectAll.performClick();
        assertEquals("已选择1项", ((TextView) activity.binding.selectionCountText).getText().toString());
        assertTrue(((View) activity.binding.deleteButton).isClickable());
        controller.destroy();
    }

    /** A queue page whose view is rebuilt, as when it comes back, keeps one receiver for the download service's news, not one more each time. */
    @Test
    public void aRebuiltQueueKeepsOneReceiver() throws Exception {
        downloadActivity activity = Robolectric.buildActivity(downloadActivity.class).setup().get();
        Intent news = new Intent("queueFragment");
        int receivers = shadowOf(activity.getApplication()).getReceiversForIntent(news).size();
        activity.getSupportFragmentManager().beginTransaction().detach(activity.taskListFragment).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(activity.taskListFragment).commitNow();
        assertTrue(activity.taskListFragment.getView() != null);
        assertEquals(receivers, shadowOf(activity.getApplication()).getReceiversForIntent(news).size());
    }

    /** A download that fails part way stays failed in the queue, to be started again, not shown as still downloading. */
    @Test
    public void aDownloadFailedPartWayStaysFailed() throws Exception {
        downloadActivity activity = Robolectric.buildActivity(downloadActivity.class).setup().get();
        QueueFragment queue = activity.taskListFragment;
        downloadTask record = new downloadTask();
        record.setTaskID(9L);
        record.setName("film.mp4");
        record.setPath(File.createTempFile("film", ".mp4").getPath());
        activity.sendBroadcast(new Intent("queueFragment").putExtra("action", 7).putExtra("task", record).putExtra("taskID", 9L));
        assertTrue(ScreenReader.await(() -> queue.downloadingTasks.containsKey(9L)));
        download_task task = (download_task) queue.downloadingTasks.get(9L);
        activity.sendBroadcast(new Intent("queueFragment").putExtra("action", 6).putExtra("taskID", 9L).putExtra("progress", 500L).putExtra("size", 1000L));
        assertTrue(ScreenReader.await(() -> task.getPercentage() == 50));
        activity.sendBroadcast(new Intent("queueFragment").putExtra("action", 9).putExtra("taskID", 9L));
        assertTrue(ScreenReader.await(() -> queue.waitingTasks.containsKey(9L)));
        assertEquals(5, task.getStatus());
    }
}
