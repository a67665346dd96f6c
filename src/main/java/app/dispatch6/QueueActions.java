/*
 * Keeps the download queue screen in step with the download library and the user's bulk commands,
 * as one Runnable whose kind picks the action. Kind 0 scans the downloading and waiting groups of
 * a QueueFragment for tasks that Aria reports in state 1 and moves them into completedTasks. It
 * tells the host about each one and then posts kind 1, which calls refreshList. Kinds 2 and 3
 * resume every waiting task or pause every downloading one through the fragment. Kinds 4 and 5
 * refresh the adapter and show or hide the empty layout.
 */
package app.dispatch6;

import android.util.Log;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.common.AbsEntity;
import com.elderex.toolbox.entity.download_task;

import java.util.ArrayList;
import java.util.Iterator;

import ui.support.CallbackHolder;
import android.view.View;

public final class QueueActions implements Runnable {
    /**
     * Kinds 0 to 5 have their own branches; any other value falls to default, which only notifies
     * the adapter.
     */
    public final int kind;
    public final QueueFragment fragment;

    public QueueActions(QueueFragment queueFragment, int kind) {
        this.kind = kind;
        this.fragment = queueFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                // move tasks that Aria reports as finished into the completed group
                QueueFragment queueFragment = this.fragment;
                // A copy is iterated because the loop removes from the map; removing through the
                // live values() view's iterator would throw ConcurrentModificationException on the
                // next step.
                for (download_task downloadingTask : new ArrayList<download_task>(queueFragment.downloadingTasks.values())) {
                    AbsEntity downloadEntity = Aria.download(queueFragment.activity).getDownloadEntity(downloadingTask.getTaskID());
                    if (downloadEntity != null && downloadEntity.getState() == 1) {
                        Log.d("queueFragment", "发现已完成的任务 - 任务ID: " + downloadingTask.getTaskID());
                        // The key is boxed to Long so it equals the keys that put() autoboxed from
                        // the same long ID; a different box type would match nothing.
                        queueFragment.downloadingTasks.remove(Long.valueOf(downloadingTask.getTaskID()));
                        // Status 3 is the value deleteTasks checks before it deletes a task's file
                        // from disk.
                        downloadingTask.setStatus(3);
                        downloadingTask.setViewtype(2);
                        downloadingTask.init(queueFragment.activity, true);
                        queueFragment.host.onTaskCompleted(downloadingTask);
                        queueFragment.completedTasks.put(downloadingTask.getTaskID(), downloadingTask);
                    }
                }
                // The waiting group gets the same check, so a task finished by the library while
                // still queued as waiting also moves to completed.
                for (download_task waitingTask : new ArrayList<download_task>(queueFragment.waitingTasks.values())) {
                    AbsEntity waitingEntity = Aria.download(queueFragment.activity).getDownloadEntity(waitingTask.getTaskID());
                    if (waitingEntity != null && waitingEntity.getState() == 1) {
                        Log.d("queueFragment", "发现已完成的任务 - 任务ID: " + waitingTask.getTaskID());
                        queueFragment.waitingTasks.remove(Long.valueOf(waitingTask.getTaskID()));
                        waitingTask.setStatus(3);
                        waitingTask.setViewtype(2);
                        waitingTask.init(queueFragment.activity, true);
                        queueFragment.host.onTaskCompleted(waitingTask);
                        queueFragment.completedTasks.put(waitingTask.getTaskID(), waitingTask);
                    }
                }
                // This is posted once after both scans, even when nothing moved, so the rebuild
                // runs on the handler's thread.
                queueFragment.handler.post(new QueueActions(queueFragment, 1));
                return;
            case 1:
                // This branch is the target of the posts from kind 0 and from refreshList itself;
                // on the handler's thread refreshList passes its looper check and rebuilds at
                // once.
                this.fragment.refreshList();
                return;
            case 2:
                // Each call starts its own thread, and that thread moves the task into
                // downloadingTasks, so a copy is iterated as in kind 0.
                Iterator it = new ArrayList<download_task>(this.fragment.waitingTasks.values()).iterator();
                while (it.hasNext()) {
                    this.fragment.redownload((download_task) it.next());
                }
                return;
            case 3:
                // This is a copy for the same reason as kind 2: each pause thread removes its task
                // from downloadingTasks.
                Iterator it2 = new ArrayList<download_task>(this.fragment.downloadingTasks.values()).iterator();
                while (it2.hasNext()) {
                    this.fragment.pause((download_task) it2.next());
                }
                return;
            case 4:
                this.fragment.adapter.notifyDataSetChanged();
                // This branch only ever shows the empty layout; a non-empty list leaves it as it
                // was, and hiding it is kind 5's job.
                if (this.fragment.tasks.isEmpty()) {
                    ((ConstraintLayout) ((CallbackHolder) this.fragment.binding.target).primary).setVisibility(View.VISIBLE);
                    return;
                }
                return;
            case 5:
                ((ConstraintLayout) ((CallbackHolder) this.fragment.binding.target).primary).setVisibility(View.INVISIBLE);
                return;
            default:
                this.fragment.adapter.notifyDataSetChanged();
                return;
        }
    }
}
