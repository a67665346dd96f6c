/*
 * Runs one pause or resume off the main thread: kind 0 pauses, any other kind resumes. Under the
 * fragment's lock it moves the task between the downloading and waiting maps and calls
 * refreshList. It then sends the download service an intent carrying the task ID, action 5 and a
 * status string. If the service reports running, the intent goes out as a broadcast with action
 * "downloadService"; otherwise it starts the service through an explicit component. A resume whose
 * service start throws moves the task back to waiting, while a pause only prints the error.
 */
package app.dispatch6;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.theme2.CommonUtils;

import com.elderex.toolbox.download.downloadService;
import com.elderex.toolbox.entity.download_task;

public final class TaskToggleThread extends Thread {
    public final int kind;
    public final QueueFragment fragment;
    public final download_task task;

    public TaskToggleThread(QueueFragment queueFragment, download_task task, int kind) {
        super();
        this.kind = kind;
        this.fragment = queueFragment;
        this.task = task;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                // The constructor passes no Runnable target, so Thread.run does nothing here; the
                // real work is the code below.
                super.run();
                QueueFragment queueFragment = this.fragment;
                download_task pausedTask = this.task;
                // The groups change and the list's rebuild is posted before the service is told, so
                // the row moves even if starting the service fails. The move holds the fragment's
                // lock, as refreshList does: other pause and resume threads move and list at the
                // same time.
                synchronized (queueFragment) {
                    // If the task was not in downloadingTasks, the remove does nothing and the put
                    // still adds it to waiting.
                    queueFragment.downloadingTasks.remove(Long.valueOf(pausedTask.getTaskID()));
                    queueFragment.waitingTasks.put(pausedTask.getTaskID(), pausedTask);
                    // refreshList is synchronized on this same fragment, and Java monitors are
                    // reentrant, so calling it while holding the lock does not block; from this
                    // thread it posts the rebuild.
                    queueFragment.refreshList();
                }
                Context context = queueFragment.activity;
                long taskID = pausedTask.getTaskID();
                Intent pauseIntent = new Intent();
                pauseIntent.putExtra("taskID", taskID);
                pauseIntent.putExtra("status", "pause");
                // Both branches send action 5; only the status extra, "pause" or "continue", tells
                // the service which to do.
                pauseIntent.putExtra("action", 5);
                if (CommonUtils.isServiceRunning(context)) {
                    pauseIntent.setAction("downloadService");
                    context.sendBroadcast(pauseIntent);
                } else {
                    try {
                        pauseIntent.setComponent(new ComponentName(context, downloadService.class));
                        // startService can throw, for example when the app may not start services
                        // from the background on newer Android; on pause the task then stays in
                        // waiting with only a stack trace.
                        context.startService(pauseIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                Log.d("queueFragment", "任务已暂停");
                return;
            default:
                super.run();
                QueueFragment queueFragment2 = this.fragment;
                download_task resumedTask = this.task;
                synchronized (queueFragment2) {
                    queueFragment2.waitingTasks.remove(Long.valueOf(resumedTask.getTaskID()));
                    queueFragment2.downloadingTasks.put(resumedTask.getTaskID(), resumedTask);
                    queueFragment2.refreshList();
                }
                Context context2 = queueFragment2.activity;
                long taskID2 = resumedTask.getTaskID();
                // A resume carries the URL, platform, size and peer index as well as the ID, while
                // a pause sends only the ID and status.
                String url = resumedTask.getUrl();
                String platform = resumedTask.getPlatform();
                long size = resumedTask.getSize();
                int peerIndex = resumedTask.getPeerIndex();
                Intent intent = new Intent();
                intent.putExtra("taskID", taskID2);
                intent.putExtra("platform", platform);
                intent.putExtra("url", url);
                intent.putExtra("size", size);
                intent.putExtra("peerIndex", peerIndex);
                intent.putExtra("action", 5);
                intent.putExtra("status", "continue");
                if (CommonUtils.isServiceRunning(context2)) {
                    intent.setAction("downloadService");
                    context2.sendBroadcast(intent);
                } else {
                    try {
                        intent.setComponent(new ComponentName(context2, downloadService.class));
                        context2.startService(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // The rollback mirrors the move above under the same lock and rebuilds
                        // again, so the row goes back to the waiting group when the service could
                        // not be started.
                        synchronized (queueFragment2) {
                            queueFragment2.downloadingTasks.remove(Long.valueOf(resumedTask.getTaskID()));
                            queueFragment2.waitingTasks.put(resumedTask.getTaskID(), resumedTask);
                            queueFragment2.refreshList();
                        }
                    }
                }
                // This is logged even after a failed start that rolled the task back.
                Log.d("queueFragment", "任务已重新开始下载");
                return;
        }
    }
}
