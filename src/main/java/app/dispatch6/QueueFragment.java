/*
 * Holds the download tasks in three maps keyed by task ID (downloading, waiting and completed) and
 * flattens them into tasks, the list the adapter shows, with a header row before each non-empty
 * group. Pause and resume each run on a TaskToggleThread, which moves the task between maps under
 * the fragment's lock and calls refreshList. refreshList either rebuilds at once or posts the
 * rebuild to handler. QueueActions carries the bulk actions and the posted rebuild. deleteTasks
 * removes checked tasks from the maps, the activity's finished list and the database, and can also
 * delete their files.
 */
package app.dispatch6;

import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.GlideRequestFragment;
import app.browse.MultiActionHandler;
import app.download.ui.DownloadTaskAdapter;
import app.list.ActionReceiver;
import app.list.ListScrollListener;
import app.list.ResourceComparator;
import app.callback4.MultiCallback;
import app.theme2.CommonUtils;

import actions.ActionRunnable;
import app.ref.ActivityRef;
import app.text.StringUtils;
import views.ViewFinder;
import ui.support.CallbackHolder;

import com.elderex.toolbox.R;
import com.elderex.toolbox.database.downloadTask;
import com.elderex.toolbox.download.downloadActivity;
import com.elderex.toolbox.entity.download_task;
import com.elderex.toolbox.myViews.layoutmanager.baseGridLayoutManager;
import com.elderex.toolbox.myViews.layoutmanager.baseLinearLayoutManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

import org.litepal.LitePal;
import org.litepal.crud.LitePalSupport;

public class QueueFragment extends GlideRequestFragment {
    public DownloadTaskAdapter adapter;
    public MultiActionHandler binding;
    public ActionReceiver receiver;
    public ActionRunnable host;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment;
     * refreshList compares against that looper to decide whether to rebuild now or post.
     */
    public final Handler handler = new Handler();
    /**
     * This is the list handed to the adapter in onViewCreated, so clearing or refilling it changes
     * what the adapter shows; it also holds the header rows.
     */
    public final ArrayList tasks = new ArrayList();
    /**
     * Keys are boxed Long task IDs. Tasks move between the three maps by a remove from one and a
     * put into another, so each call site passes Long.valueOf(id) to match.
     */
    public final HashMap downloadingTasks = new HashMap();
    public final HashMap waitingTasks = new HashMap();
    public final HashMap completedTasks = new HashMap();

    /**
     * Only checked entries are processed; each is removed from all three maps, since removing an
     * absent key does nothing and the caller need not know its group. Once the loop ends, the
     * selection count is reset to 0, the list is rebuilt and the activity leaves selection mode.
     */
    public static void deleteTasks(QueueFragment fragment, boolean deleteFiles) {
        for (download_task task : (ArrayList<download_task>) fragment.tasks) {
            if (task.isChecked()) {
                fragment.completedTasks.remove(Long.valueOf(task.getTaskID()));
                fragment.waitingTasks.remove(Long.valueOf(task.getTaskID()));
                fragment.downloadingTasks.remove(Long.valueOf(task.getTaskID()));
                // A file is deleted only when the caller asks and the task has status 3, the value
                // kind 0 of QueueActions sets on completion.
                if (deleteFiles && task.getStatus() == 3) {
                    // File.delete returns false rather than throwing when the file is absent, so
                    // the database and list cleanup still run.
                    new File(task.getPath()).delete();
                }
                ActionRunnable host = fragment.host;
                long taskID = task.getTaskID();
                DownloadFragment listFragment = ((downloadActivity) host.activity).finishedFragment;
                ArrayList allTasks = listFragment.allItems;
                Iterator iterator = allTasks.iterator();
                // look up the same task in the activity's task list
                download_task found;
                // This walks allItems until a task with the same ID turns up; found stays null
                // only when the list runs out. For example, with IDs [4, 7] and taskID 7, the
                // second pass stops on item 7.
                do {
                    if (!iterator.hasNext()) {
                        found = null;
                        break;
                    }
                    found = (download_task) iterator.next();
                } while (found.getTaskID() != taskID);
                if (found != null) {
                    // The found object is removed from every category list and from rows; a list
                    // that lacks it is left unchanged.
                    allTasks.remove(found);
                    listFragment.videoItems.remove(found);
                    listFragment.appItems.remove(found);
                    listFragment.archiveItems.remove(found);
                    listFragment.otherItems.remove(found);
                    listFragment.documentItems.remove(found);
                    listFragment.audioItems.remove(found);
                    listFragment.imageItems.remove(found);
                    listFragment.rows.remove(found);
                }
                listFragment.updateHeader();
                CommonUtils.sendDownloadDelete(fragment.activity, task.getTaskID());
                // The clause is built from the numeric ID, so ID 42 gives "taskid=42"; findFirst
                // yields null when no row matches, hence the check.
                LitePalSupport support = LitePal.where("taskid=" + task.getTaskID())
                        .findFirst(downloadTask.class);
                if (support != null) {
                    support.delete();
                }
            }
        }
        downloadActivity.updateSelectionMode((downloadActivity) fragment.host.activity, 0, false);
        fragment.refreshList();
        ActionRunnable host = fragment.host;
        ((downloadActivity) host.activity).exitSelectionMode();
    }

    public final void redownload(download_task task) {
        Log.d("queueFragment", "重新下载任务 - ID: " + task.getTaskID() + ", URL: " + task.getUrl());
        // Each call starts its own thread with no ordering between threads; the fragment's lock in
        // TaskToggleThread keeps their map changes from interleaving.
        new TaskToggleThread(this, task, 1).start();
    }

    public final void clearSelection() {
        for (download_task task : (ArrayList<download_task>) this.tasks) {
            task.setChecked(false);
        }
        DownloadTaskAdapter downloadTaskAdapter = this.adapter;
        // Leaving selection mode also resets spanCount to 0 before the whole list is redrawn.
        downloadTaskAdapter.selectionMode = false;
        downloadTaskAdapter.spanCount = 0;
        downloadTaskAdapter.notifyDataSetChanged();
    }

    public final void pause(download_task task) {
        Log.d("queueFragment", "暂停任务 - ID: " + task.getTaskID() + ", URL: " + task.getUrl());
        new TaskToggleThread(this, task, 0).start();
    }

    /**
     * Synchronized because pause and resume threads and posted actions all call it, and the clear
     * and refill must not interleave. tasks is the adapter's list, so a call from another thread
     * posts the rebuild to the handler's thread, as kind 0 of QueueActions does.
     */
    public final synchronized void refreshList() {
        // Looper.myLooper returns null on a thread with no looper, such as a TaskToggleThread, so
        // that case also differs and posts kind 1.
        if (Looper.myLooper() != this.handler.getLooper()) {
            this.handler.post(new QueueActions(this, 1));
            return;
        }
        Log.d("queueFragment", "刷新列表 - 下载中: " + this.downloadingTasks.size() + ", 等待中: " + this.waitingTasks.size() + ", 已完成: " + this.completedTasks.size());
        this.tasks.clear();
        if (!this.downloadingTasks.isEmpty()) {
            // The groups go downloading, waiting, completed, each headed by a row whose text
            // starts with its size. With 2 downloading, 0 waiting and 3 completed, tasks becomes
            // [header, d, d, header, c, c, c], seven entries, with no waiting header.
            this.tasks.add(new download_task(this.activity, this.downloadingTasks.size() + "项下载中"));
            ArrayList downloading = new ArrayList();
            Iterator it = this.downloadingTasks.keySet().iterator();
            while (it.hasNext()) {
                downloading.add((download_task) this.downloadingTasks.get((Long) it.next()));
            }
            // Each group is gathered from its map and sorted with its own comparator kind (9, 10,
            // 11) before being appended, so HashMap order never reaches the screen.
            Collections.sort(downloading, new ResourceComparator(9));
            this.tasks.addAll(downloading);
        }
        if (!this.waitingTasks.isEmpty()) {
            this.tasks.add(new download_task(this.activity, this.waitingTasks.size() + "项等待下载"));
            ArrayList waiting = new ArrayList();
            Iterator it = this.waitingTasks.keySet().iterator();
            while (it.hasNext()) {
                waiting.add((download_task) this.waitingTasks.get((Long) it.next()));
            }
            Collections.sort(waiting, new ResourceComparator(10));
            this.tasks.addAll(waiting);
        }
        if (!this.completedTasks.isEmpty()) {
            this.tasks.add(new download_task(this.activity, this.completedTasks.size() + "项下载完成"));
            ArrayList completed = new ArrayList();
            Iterator it = this.completedTasks.keySet().iterator();
            while (it.hasNext()) {
                completed.add((download_task) this.completedTasks.get((Long) it.next()));
            }
            Collections.sort(completed, new ResourceComparator(11));
            this.tasks.addAll(completed);
        }
        // The adapter is told at once, on the thread that changed its list.
        new QueueActions(this, 4).run();
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The layout is inflated with no parent and not attached, since the fragment manager adds
        // the returned root itself.
        View root = layoutInflater.inflate(R.layout.fragment_download_queue, (ViewGroup) null, false);
        // i tracks which required view is missing for the exception below: it starts at
        // emptyLayout and switches to list only when the empty layout was found but the list was
        // not.
        int i = R.id.emptyLayout;
        View emptyView = ViewFinder.findChildViewById(root, R.id.emptyLayout);
        if (emptyView != null) {
            CallbackHolder bind = CallbackHolder.bind(emptyView);
            RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(root, R.id.list);
            if (recyclerView != null) {
                this.binding = new MultiActionHandler((ConstraintLayout) root, bind, recyclerView, 12);
                return root;
            }
            i = R.id.list;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(i)));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroy() {
        super.onDestroy();
        ActionReceiver actionReceiver = this.receiver;
        // receiver stays null if onViewCreated never ran, and then there is nothing to unregister.
        if (actionReceiver != null) {
            this.activity.unregisterReceiver(actionReceiver);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Registered with the first view only, so a rebuilt view adds no second one: the receiver
        // keeps the groups current while the view is gone, and onDestroy unregisters it.
        if (this.receiver == null) {
            ActionReceiver actionReceiver = new ActionReceiver(this, 21);
            this.receiver = actionReceiver;
            IntentFilter filter = StringUtils.createFilter("queueFragment");
            // From Android 13 (TIRAMISU) registration goes through the compat helper; older
            // versions call registerReceiver directly with the same filter.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                CompatHelpers.registerFragmentReceiverAlt(this.activity, actionReceiver, filter);
            } else {
                this.activity.registerReceiver(actionReceiver, filter);
            }
        }
        // A new adapter is made for each view over the same tasks list, so a recreated view shows
        // the groups the receiver kept current.
        this.adapter = new DownloadTaskAdapter(this.activity, this.tasks);
        // A two-column vertical grid when the check passes, otherwise a vertical list.
        if (android.support.v4.media.session.UiHelpers.isLandscape(this.activity)) {
            baseGridLayoutManager basegridlayoutmanager = new baseGridLayoutManager(2);
            basegridlayoutmanager.setOrientation(RecyclerView.VERTICAL);
            ((RecyclerView) this.binding.source).setLayoutManager(basegridlayoutmanager);
        } else {
            baseLinearLayoutManager baselinearlayoutmanager = new baseLinearLayoutManager();
            baselinearlayoutmanager.setOrientation(RecyclerView.VERTICAL);
            ((RecyclerView) this.binding.source).setLayoutManager(baselinearlayoutmanager);
        }
        ((RecyclerView) this.binding.source).setAdapter(this.adapter);
        ((RecyclerView) this.binding.source).addOnScrollListener(new ListScrollListener(this, 8));
        // The listener is set after setAdapter, on the adapter instance that now belongs to this
        // view.
        this.adapter.listener = new MultiCallback(this, 28);
        new ActivityRef(this, 6).start();
    }
}
