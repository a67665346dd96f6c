/*
 * Runs one of several unrelated background jobs picked by type, casting target and arg to what
 * that job needs. Types 0 and 1 parse search responses for LoadCallback, 3 parses history text,
 * and 4 applies a download broadcast to QueueFragment's task maps and list. The default branch
 * finds an item index for previewActivity. Type 2 polls a player's position, 5 prepares the web
 * core, 6 downloads a file with progress, 7 releases an AudioTrack and 8 waits for a web search
 * result. Results reach the UI thread as posted runnables or Handler messages.
 */
package app.imagesearch;

import app.binding.TrackSelectionHelper;

import android.content.Context;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.dispatch6.QueueFragment;

import com.google.gson.Gson;
import com.elderex.toolbox.browse.musicBrowseActivity;
import com.elderex.toolbox.browse.pictureBrowser.NoScrollViewPager;
import com.elderex.toolbox.database.downloadTask;
import com.elderex.toolbox.download.downloadActivity;
import com.elderex.toolbox.entity.JsonBean;
import com.elderex.toolbox.entity.download_task;
import com.elderex.toolbox.entity.pic;
import com.elderex.toolbox.functions.searchAll.preview.previewActivity;
import com.elderex.toolbox.functions.todayHistory.todayHistoryActivity;
import com.tencent.smtt.sdk.WebView;

import app.cache2.SelectorHolder;
import app.cache2.CoreVersionManager;
import app.cache2.TbsEngine;
import app.cache2.SdkContext;
import app.cache2.CoreLoader;

import app.util.AppUtils;
import app.util.IoUtils;
import app.util.DownloadResultTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Response;

import app.media.AudioTrackSink;

import app.search.web.SearchWebViewClient;
import app.search.web.SearchWebFragment;

import app.tasks3.DispatchRunnable;
import app.dispatch9.TaskRunnable;
import app.browse.ProgressHandler;
import app.list.ActionReceiver;
import app.adapter.ActionRunnable2;
import app.search2.SearchPair;
import app.feature.FeatureBroadcastReceiver;
import app.dispatch6.TaskItemUpdater;
import app.dispatch6.QueueActions;
import app.handler.MainThreadHandler;
import app.theme2.CommonUtils;
import app.format.CountFormatter;
import tasks.AppLoadTask;
import actions.ActionRunnable;
import app.runnables.ValueRunnable;

public final class TaskThread extends Thread {
    /**
     * Selects the job in run(); values no case matches, negatives included, run the default index
     * lookup.
     */
    public final int type;
    /**
     * Object the job works on; each case casts it to its own type, so pairing a type with the
     * wrong target fails with a ClassCastException.
     */
    public final Object target;
    /**
     * Job input: a Response for 0 and 1, a ProgressHandler for 2, a Gson for 3, a Bundle for 4, a
     * Context for 5, a file path for 6, an AudioTrack for 7, a URL for 8 and the value to find for
     * the default branch.
     */
    public final Object arg;

    /**
     * Stores the arguments in target-then-arg order; the four-argument constructor takes them the
     * other way round.
     */
    public TaskThread(int type, Object target, Object arg) {
        this.type = type;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                LoadCallback loadCallback = (LoadCallback) this.target;
                // Thread.run only calls a Runnable handed to the Thread constructor; none is given
                // here, so this call and the same call in later cases do nothing.
                super.run();
                try {
                    ImageSearchFragment imageSearchFragment = loadCallback.owner;
                    imageSearchFragment.responseText = ((Response) this.arg).body().string();
                    // A cheap substring gate. Without "status" the body is not parsed, and the
                    // fragment is told to stop loading with the caller's isLoadMore.
                    if (imageSearchFragment.responseText.contains("status")) {
                        // Expects {"data":{"items":[...]}} with title and picUrl per item; a
                        // missing data or items key throws and ends in the catch's postLoading.
                        JSONArray items = new JSONObject(imageSearchFragment.responseText).getJSONObject("data").getJSONArray("items");
                        ArrayList pics = new ArrayList();
                        for (int i = 0; i < items.length(); i++) {
                            JSONObject item = items.getJSONObject(i);
                            pics.add(new pic(item.optString("title", ""), item.optString("picUrl", "")));
                        }
                        // While refreshing, the list is replaced; otherwise new pics are appended
                        // after those already shown, as load-more needs.
                        if (((SwipeRefreshLayout) imageSearchFragment.binding.refreshLayout).isRefreshing()) {
                            imageSearchFragment.results.clear();
                        }
                        imageSearchFragment.results.addAll(pics);
                        // Case 1 of UiUpdateTask marks this source; this thread object, not the
                        // LoadCallback, is handed to it.
                        imageSearchFragment.handler.post(new UiUpdateTask(this, 1));
                        return;
                    }
                    ImageSearchFragment.postLoading(imageSearchFragment, loadCallback.isLoadMore);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    ImageSearchFragment.postLoading(loadCallback.owner, loadCallback.isLoadMore);
                    return;
                }
            }
            case 1: {
                LoadCallback loadCallback = (LoadCallback) this.target;
                super.run();
                try {
                    ImageSearchFragment imageSearchFragment = loadCallback.owner;
                    imageSearchFragment.responseText = ((Response) this.arg).body().string();
                    System.out.println("data = " + imageSearchFragment.responseText);
                    // The gate is whether the search keyword appears anywhere in the page; a page
                    // without it counts as no result and stops loading.
                    if (imageSearchFragment.responseText.contains(imageSearchFragment.keyword)) {
                        // Cuts the script argument out of the page and turns each ",}" into "}",
                        // e.g. {"a":1,} becomes {"a":1}, before reading its data array.
                        JSONArray items = new JSONObject(CountFormatter.substringBetween(imageSearchFragment.responseText, "app.setData('imgData',", ");").replace(",}", "}")).getJSONArray("data");
                        ArrayList pics = new ArrayList();
                        for (int i = 0; i < items.length(); i++) {
                            JSONObject item = items.getJSONObject(i);
                            pics.add(new pic(item.optString("fromPageTitleEnc", ""), item.optString("thumbURL", "")));
                        }
                        if (((SwipeRefreshLayout) imageSearchFragment.binding.refreshLayout).isRefreshing()) {
                            imageSearchFragment.results.clear();
                        }
                        imageSearchFragment.results.addAll(pics);
                        // Case 2 of UiUpdateTask marks this source.
                        imageSearchFragment.handler.post(new UiUpdateTask(this, 2));
                        return;
                    }
                    ImageSearchFragment.postLoading(imageSearchFragment, loadCallback.isLoadMore);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    ImageSearchFragment.postLoading(loadCallback.owner, loadCallback.isLoadMore);
                    return;
                }
            }
            case 2:
                // Polls the player every 100 ms and sends what=0 with the position in arg1. An
                // interrupt is printed and ends the loop, and so does a released player.
                while (true) {
                    try {
                        Thread.sleep(100L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        return;
                    }
                    int currentPosition;
                    try {
                        currentPosition = ((musicBrowseActivity) this.target).player.getCurrentPosition();
                    } catch (IllegalStateException e) {
                        // The page released its player in onDestroy, which ends the polling.
                        return;
                    }
                    // Message.obtain reuses a pooled message instead of allocating one per tick,
                    // which matters at about ten sends a second.
                    Message message = Message.obtain();
                    message.what = 0;
                    message.arg1 = currentPosition;
                    ((ProgressHandler) this.arg).sendMessage(message);
                }
            case 3: {
                super.run();
                todayHistoryActivity todayhistoryactivity = (todayHistoryActivity) this.target;
                CountFormatter.substringBetween(todayhistoryactivity.dateText, "<topTitle>", "<topTitle>");
                // isLoading becomes true only when the hasPic section reads exactly "true".
                todayhistoryactivity.isLoading = CountFormatter.substringBetween(todayhistoryactivity.dateText, "<hasPic>", "<hasPic>").equals("true");
                // List entries are separated by "%%%"; empty pieces, such as one after a trailing
                // separator, are skipped below.
                String[] entries = CountFormatter.substringBetween(todayhistoryactivity.dateText, "<list>", "<list>").split("%%%");
                // Old items are dropped before parsing, so after the post the list holds only this
                // parse.
                todayhistoryactivity.items.clear();
                for (String entry : entries) {
                    if (!entry.isEmpty()) {
                        // Entries with viewType 3 are built by hand from title and id, with an
                        // empty type; all others go through Gson and then init().
                        if (entry.contains("\"viewType\":3")) {
                            JsonBean jsonBean = new JsonBean();
                            try {
                                JSONObject json = new JSONObject(entry);
                                jsonBean.setViewType(3);
                                jsonBean.setTitle(json.getString("title"));
                                jsonBean.setType("");
                                jsonBean.setId(json.getLong("id"));
                                todayhistoryactivity.items.add(jsonBean);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            try {
                                JsonBean jsonBean = ((Gson) this.arg).fromJson(entry, JsonBean.class);
                                jsonBean.init();
                                todayhistoryactivity.items.add(jsonBean);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                // Posted once after all entries, whether or not any of them parsed.
                todayhistoryactivity.handler.post(new DispatchRunnable(this, 19));
                return;
            }
            case 4: {
                super.run();
                // target is an ActionReceiver whose target field holds the QueueFragment; arg is
                // the broadcast Bundle.
                final QueueFragment queueFragment = (QueueFragment) ((ActionReceiver) this.target).target;
                final Bundle bundle = (Bundle) this.arg;
                // Locking on the fragment makes concurrent type 4 threads apply their actions to
                // tasks and the three maps one at a time.
                synchronized (queueFragment) {
                    // The action code picks a branch below; codes other than 6 to 12 and 14 are
                    // ignored.
                    final int action = bundle.getInt("action");
                    Log.d("queueFragment", "处理广播 action: " + action);
                    switch (action) {
                        case 6:
                            final long progressTaskId = bundle.getLong("taskID");
                            final long progress = bundle.getLong("progress");
                            final String speed = bundle.getString("speed");
                            Log.d("queueFragment", "下载进度更新 - 任务ID: " + progressTaskId + ", 进度: " + progress + ", 速度: " + speed);

                            // progressRow counts the position in tasks, so the posted update can
                            // refresh that single row.
                            int progressRow = 0;
                            for (download_task download_task : (ArrayList<download_task>) queueFragment.tasks) {
                                if (download_task.getTaskID() == progressTaskId) {
                                    // A progress report marks the task as downloading (status 1)
                                    // and moves it from waitingTasks to downloadingTasks if it was
                                    // still waiting.
                                    download_task.setStatus(1);

                                    if (queueFragment.waitingTasks.containsKey(progressTaskId)) {
                                        queueFragment.waitingTasks.remove(Long.valueOf(progressTaskId));
                                        queueFragment.downloadingTasks.put(progressTaskId, download_task);
                                    }

                                    download_task.setSize(bundle.getLong("size"));
                                    // Adds progress_add to the reported count, e.g. a report of
                                    // 300 on a task with progress_add 200 stores 500.
                                    download_task.setProgress(progress + download_task.getProgress_add());
                                    download_task.initProgress();
                                    download_task.setSpeed(bundle.getString("speed", "0.0MB/S"));
                                    download_task.init(queueFragment.context, false);

                                    // Only the first row with this ID is updated, since the loop
                                    // returns right after posting; an unknown ID changes nothing.
                                    queueFragment.handler.post(new TaskItemUpdater(queueFragment, progressRow, 0));
                                    return;
                                }
                                progressRow++;
                            }
                            return;
                        case 7:
                            Log.d("queueFragment", "添加下载任务");
                            ActionRunnable host = queueFragment.host;
                            downloadActivity activity = (downloadActivity) host.activity;
                            // When the download page is not on its first tab, AppLoadTask case 13
                            // is posted to the activity's handler.
                            if (((NoScrollViewPager) activity.binding.viewPager).getCurrentItem() != 0) {
                                activity.handler.post(new AppLoadTask(host, 13));
                            }
                            // The Bundle must carry a downloadTask under "task"; if it is absent,
                            // the toString call below throws a NullPointerException that nothing
                            // here catches.
                            final downloadTask downloadtask = (downloadTask) bundle.getSerializable("task");
                            Log.d("queueFragment", "下载任务信息: " + downloadtask.toString());

                            final download_task download_task2 = new download_task(
                                    queueFragment.context,
                                    downloadtask.getName(),
                                    "等待开始",
                                    bundle.getLong("taskID", 0),
                                    0x6,
                                    bundle.getString("speed", "0.0MB/S"),
                                    downloadtask.getPath(),
                                    downloadtask.getParentPath(),
                                    downloadtask.getTime(),
                                    downloadtask.getUrl(),
                                    downloadtask.getPlatform());

                            download_task2.setStatus(6);
                            queueFragment.handler.post(new QueueActions(queueFragment, 5));
                            queueFragment.downloadingTasks.put(downloadtask.getTaskID(), download_task2);
                            queueFragment.waitingTasks.remove(Long.valueOf(downloadtask.getTaskID()));

                            // The first row of tasks is a header counting downloading tasks, and
                            // the size is read after the put above. With size 1 the task and then
                            // the header go in at 0, giving [header, task, ...]. With more, the
                            // old header is removed and a new one, e.g. "3项下载中", goes in at 0 with
                            // the task at 1.
                            switch (queueFragment.downloadingTasks.size()) {
                                case 0:
                                    queueFragment.tasks.add(0x0, new download_task(queueFragment.context, queueFragment.downloadingTasks.size() + "项下载中"));
                                    queueFragment.tasks.add(1, download_task2);
                                    break;
                                case 1:
                                    queueFragment.tasks.add(0x0, download_task2);
                                    queueFragment.tasks.add(0, new download_task(queueFragment.context, queueFragment.downloadingTasks.size() + "项下载中"));
                                    break;
                                default:
                                    queueFragment.tasks.remove(0);
                                    queueFragment.tasks.add(0, new download_task(queueFragment.context, queueFragment.downloadingTasks.size() + "项下载中"));
                                    queueFragment.tasks.add(1, download_task2);
                                    break;
                            }

                            // QueueActions case 6 is posted after the rows are in place; case 5
                            // was posted before the maps changed.
                            queueFragment.handler.post(new QueueActions(queueFragment, 6));
                            return;
                        case 8:
                            long taskId = bundle.getLong("taskID");
                            Log.d("queueFragment", "下载完成 - 任务ID: " + taskId);
                            // The finished task is looked up in downloading, then waiting, then
                            // completed, taking the first map that has it.
                            download_task completedTask = (download_task) queueFragment.downloadingTasks.get(taskId);

                            if (completedTask == null) {
                                completedTask = (download_task) queueFragment.waitingTasks.get(taskId);
                            }

                            if (completedTask == null) {
                                completedTask = (download_task) queueFragment.completedTasks.get(taskId);
                            }

                            // The ID is removed from both active maps even when no entry was
                            // found.
                            queueFragment.downloadingTasks.remove(Long.valueOf(taskId));
                            queueFragment.waitingTasks.remove(Long.valueOf(taskId));

                            if (completedTask != null) {
                                // Status 3 and view type 2 mark the row as finished before the
                                // host is told and the entry goes into completedTasks.
                                completedTask.setStatus(3);
                                completedTask.setViewtype(2);
                                completedTask.init(queueFragment.context, true);

                                queueFragment.host.onTaskCompleted(completedTask);
                                queueFragment.completedTasks.put(taskId, completedTask);
                                // QueueActions case 0 runs on a new plain thread, not on the
                                // handler.
                                new Thread(new QueueActions(queueFragment, 0)).start();
                                return;
                            }
                            return;
                        case 9:
                            long errorTaskId = bundle.getLong("taskID");
                            Log.d("queueFragment", "下载错误 - 任务ID: " + errorTaskId);
                            download_task errorTask = (download_task) queueFragment.downloadingTasks.get(errorTaskId);

                            if (errorTask == null) {
                                errorTask = (download_task) queueFragment.waitingTasks.get(errorTaskId);
                            }

                            if (errorTask == null) {
                                errorTask = (download_task) queueFragment.completedTasks.get(errorTaskId);
                            }

                            queueFragment.downloadingTasks.remove(Long.valueOf(errorTaskId));
                            queueFragment.waitingTasks.remove(Long.valueOf(errorTaskId));

                            if (errorTask != null) {
                                // A failed task gets status 5 and is put back into waitingTasks,
                                // so it stays in the queue instead of being dropped.
                                errorTask.setStatus(5);
                                errorTask.init(queueFragment.context, true);
                                queueFragment.waitingTasks.put(errorTaskId, errorTask);
                                queueFragment.refreshList();
                                return;
                            }
                            return;
                        case 10:
                            // Pause here and redownload (action 12) act on the static
                            // TaskDetailsHolder.task, not on anything in the Bundle.
                            queueFragment.pause(com.bumptech.glide.TaskDetailsHolder.task);
                            return;
                        case 11:
                            String url = bundle.getString("url", "");
                            Iterator iterator = queueFragment.tasks.iterator();

                            while (iterator.hasNext()) {
                                download_task download_task = (download_task) iterator.next();

                                // A row matches when its URL is non-null and either its URL or its
                                // path equals the given url; with the "" default, only rows whose
                                // URL or path is empty match.
                                if (download_task.getUrl() == null || !download_task.getUrl().equals(url)
                                        && !download_task.getPath().equals(url)) {
                                    continue;
                                }

                                queueFragment.waitingTasks.remove(Long.valueOf(download_task.getTaskID()));
                                queueFragment.downloadingTasks.remove(Long.valueOf(download_task.getTaskID()));
                                queueFragment.completedTasks.remove(Long.valueOf(download_task.getTaskID()));
                                CommonUtils.sendDownloadDelete(queueFragment.context, download_task.getTaskID());
                                queueFragment.refreshList();
                                // Only the first matching row is removed from the maps and
                                // reported deleted; the loop stops there.
                                break;
                            }

                            return;
                        case 12:
                            queueFragment.redownload(com.bumptech.glide.TaskDetailsHolder.task);
                            return;
                        case 14:
                            long errorTaskId2 = bundle.getLong("taskID");
                            // Counts rows the same way as action 6, so the posted update with case
                            // 1 targets the single row with this ID.
                            int taskRow = 0;
                            for (download_task download_task : (ArrayList<download_task>) queueFragment.tasks) {
                                if (download_task.getTaskID() == errorTaskId2) {
                                    queueFragment.handler.post(new TaskItemUpdater(queueFragment, taskRow, 1));
                                    return;
                                }
                                taskRow = taskRow + 1;
                            }
                            return;
                    }
                    return;
                }
            }
            case 5: {
                CoreVersionManager.getInstance();
                Context context = (Context) this.arg;
                int version = CoreVersionManager.getCoreVersion(context, true);
                // The application context is stored only when both the context and its application
                // context are non-null; getCoreVersion above already ran with the context as
                // given.
                if (context != null && context.getApplicationContext() != null) {
                    SdkContext.appContext = context.getApplicationContext();
                }
                AppUtils.logInfo("QbSdk", "QbSdk preinit ver is " + version);
                // The prepare flag is true only when SelectorHolder.state is 0.
                CoreVersionManager.getInstance().prepare(context, SelectorHolder.state == 0);
                AppUtils.logInfoWithTag("QbSdk", "preInit", "#2-1# prepare initAndLoadSo");
                TbsEngine engine = TbsEngine.getInstance();
                engine.init(context);
                CoreLoader.load(context);
                AppUtils.logInfoWithTag("QbSdk", "preInit", "#2-3# X5CoreEngine init finish");
                boolean ready = engine.isReady();
                Handler handler = (MainThreadHandler) this.target;
                // The handler receives message 3 before the readiness message, e.g. 3 then 1 for a
                // ready engine.
                handler.sendEmptyMessage(3);
                // 1 when the core is ready, 2 otherwise
                handler.sendEmptyMessage(!ready ? 2 : 1);
                return;
            }
            case 6: {
                TrackSelectionHelper trackselectionhelper = (TrackSelectionHelper) this.target;
                // The WebView held in primaryIds is used only to post progress and result
                // runnables to its thread.
                WebView webView = (WebView)
                        trackselectionhelper.primaryIds;

                URL url = null;
                HttpURLConnection conn = null;
                FileOutputStream fos = null;
                InputStream in = null;
                try {
                    url = new URL("https://tbs.imtt.qq.com/plugin/DebugPlugin_v2.tbs");
                    conn = (HttpURLConnection) url.openConnection();
                    //set the timeout
                    conn.setConnectTimeout(5000);
                    conn.connect();
                    // getContentLength gives -1 when the server reports no length; then no
                    // progress is posted, only the final result.
                    final int length = conn.getContentLength();
                    in = conn.getInputStream();
                    File file = new File((String) this.arg);
                    fos = IoUtils.openOutputStream(file);
                    byte[] buf = new byte[8 * 1024];
                    int len;
                    int sum = 0;
                    int process;
                    // Reads up to 8 KB at a time until read returns -1. The percent is
                    // sum*100/length, e.g. 50,000 of 200,000 bytes gives 25. A runnable is posted
                    // for each chunk even when the percent has not changed.
                    while ((len = in.read(buf)) > 0) {
                        sum += len;
                        //write to file
                        fos.write(buf, 0, len);
                        if (length > 0) {
                            process = sum * 100 / length;
                            webView.post(new ValueRunnable(process, 5, trackselectionhelper));
                        }
                    }
                    // Result case 0 is posted after the whole body is written, case 1 from the
                    // catch when any step throws.
                    webView.post(new DownloadResultTask(trackselectionhelper, 0));
                } catch (Exception ex) {
                    ex.printStackTrace();
                    webView.post(new DownloadResultTask(trackselectionhelper, 1));
                } finally {
                    // Each stream is closed in its own try so a failure on one does not skip the
                    // other; a stream still null after an early failure throws here and is only
                    // printed.
                    try {
                        in.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        fos.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            }
            case 7: {
                AudioTrackSink audioSink = (AudioTrackSink) this.target;
                final AudioTrack audioTrack = (AudioTrack) this.arg;
                try {
                    // flush discards audio still queued in the track before release frees it.
                    audioTrack.flush();
                    audioTrack.release();
                } finally {
                    // Opening the condition in finally frees a thread waiting on
                    // releasingCondition even if flush or release throws.
                    audioSink.releasingCondition.open();
                }
                return;
            }
            case 8: {
                final String url = (String) this.arg;
                final SearchWebViewClient fragmentHolder = (SearchWebViewClient) this.target;
                super.run();
                try {
                    System.out.println("url = " + url);
                    System.out.println("url_original = " + fragmentHolder.fragment.loadedURL);
                    //先检查是否跳转了
                    SearchWebFragment fragment = fragmentHolder.fragment;
                    // If the loaded URL already equals this one, the method returns without
                    // waiting.
                    if (url.equals(fragment.loadedURL)) {
                        return;
                    }

                    //没跳转，等待获取完毕
                    long stime = System.currentTimeMillis();
                    // Polls every 200 ms, posting TaskRunnable case 25 each time, until
                    // resultReady is set or 6 seconds pass, so about 30 posts at most.
                    while (!fragment.resultReady && System.currentTimeMillis() - stime < 6000) {
                        fragment.handler.post(new TaskRunnable(fragment, 25));
                        Thread.sleep(200);
                    }

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                return;
            }
            default: {
                super.run();
                // Linear search for the first item whose value equals arg, e.g. values
                // ["a","b","c"] with arg "b" give 1; an arg not present gives 0, the same as a
                // match on the first item.
                int i = 0;
                final FeatureBroadcastReceiver provideActionListener = (FeatureBroadcastReceiver) this.target;
                while (true) {
                    if (i < ((previewActivity) provideActionListener.target).items.size()) {
                        if (((SearchPair) ((previewActivity) provideActionListener.target).items.get(i)).value.equals((String) this.arg)) {
                            break;
                        }
                        i++;
                    } else {
                        i = 0;
                        break;
                    }
                }
                ((previewActivity) provideActionListener.target).handler.post(new ActionRunnable2(i, 27, this));
                return;
            }
        }
    }

    /**
     * Takes arg before target; the boolean only separates this signature from the three-argument
     * one.
     */
    public TaskThread(int type, Object arg, Object target, boolean swapped) {
        this.type = type;
        this.arg = arg;
        this.target = target;
    }

    /**
     * Builds the type 7 release job on a named thread, so the release can be told apart in thread
     * dumps.
     */
    public TaskThread(AudioTrackSink audioSink, AudioTrack audioTrack) {
        super("ExoPlayer:AudioTrackReleaseThread");
        this.type = 7;
        this.target = audioSink;
        this.arg = audioTrack;
    }
}
