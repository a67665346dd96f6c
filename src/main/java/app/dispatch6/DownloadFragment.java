/*
 * Shows the finished-download list, with a chip header that counts items per file category, and
 * handles multi-select removal. onCreateView inflates the layout and binds the empty-state include
 * and the RecyclerView. onViewCreated registers a receiver for the finishedFragment action, builds
 * the adapter over rows, picks a grid or list layout and inflates the chip header once. rows is
 * what the adapter shows, while allItems and the category lists feed only the chip counts.
 * deleteSelected removes checked tasks from disk, the database, the queue fragment's id lists and
 * every list here, then rebuilds the header and leaves selection mode.
 */
package app.dispatch6;

import app.binding.ActivityDownloadBinding;

import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.elderex.toolbox.R;
import com.elderex.toolbox.database.downloadTask;
import com.elderex.toolbox.download.downloadActivity;
import com.elderex.toolbox.entity.download_task;
import com.elderex.toolbox.myViews.layoutmanager.baseGridLayoutManager;
import com.elderex.toolbox.myViews.layoutmanager.baseLinearLayoutManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import org.litepal.LitePal;

import app.GlideRequestFragment;
import app.list.ActionReceiver;
import app.list.ListScrollListener;
import ui.support.CallbackHolder;
import app.download.ui.DownloadTaskAdapter;
import app.theme2.CommonUtils;
import views.ViewFinder;
import app.text.StringUtils;
import app.ref.ActivityRef;
import app.dispatch4.ListenerDispatcher;

public class DownloadFragment extends GlideRequestFragment {
    public DownloadTaskAdapter adapter;
    /**
     * deleteSelected casts its target to downloadActivity, so it must point at the hosting
     * download screen.
     */
    public CallbackDispatcher host;

    public ActionReceiver receiver;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the fragment.
     */
    public final Handler handler = new Handler();
    public CallbackHolder binding;
    /**
     * The adapter's list; while it holds task rows, updateHeader keeps a header entry at index 0.
     */
    public final ArrayList rows = new ArrayList<>();
    /**
     * updateChipCounts counts allItems and each category list below, and deleteSelected removes
     * every deleted task from all of them.
     */
    public final ArrayList allItems = new ArrayList<>();
    public final ArrayList videoItems = new ArrayList<>();
    public final ArrayList imageItems = new ArrayList<>();
    public final ArrayList archiveItems = new ArrayList<>();
    public final ArrayList appItems = new ArrayList<>();
    public final ArrayList audioItems = new ArrayList<>();
    public final ArrayList otherItems = new ArrayList<>();
    public final ArrayList documentItems = new ArrayList<>();
    /**
     * Built the first time onViewCreated runs and then kept, so later views of this fragment reuse
     * the same chip header.
     */
    public ActivityDownloadBinding chipBinding = null;

    public int maxItems = 100;

    /**
     * Works in two passes. The first walks rows and acts on each checked task, and the second
     * removes the collected tasks from the lists. Removing inside the first loop would make its
     * iterator throw a ConcurrentModificationException.
     */
    public static void deleteSelected(DownloadFragment fragment, boolean deleteFiles) {
        // Throws a NullPointerException at once if fragment is null.
        fragment.getClass();
        ArrayList selected = new ArrayList();
        Iterator it = fragment.rows.iterator();
        while (it.hasNext()) {
            download_task task = (download_task) it.next();
            if (task.isChecked()) {
                selected.add(task);
                // A file is deleted only when deleteFiles is set and the task status is 3. The
                // boolean result of File.delete is ignored.
                if (deleteFiles && task.getStatus() == 3) {
                    new File(task.getPath()).delete();
                }
                downloadActivity activity = (downloadActivity) fragment.host.target;
                long taskID = task.getTaskID();
                QueueFragment taskListFragment = activity.taskListFragment;
                // The Object cast keeps this on remove(Object), matching the id by equals instead
                // of reading it as an index.
                taskListFragment.completedTasks.remove((Object) Long.valueOf(taskID));
                taskListFragment.waitingTasks.remove((Object) Long.valueOf(taskID));
                taskListFragment.downloadingTasks.remove((Object) Long.valueOf(taskID));
                // Runs once per checked task, inside the loop.
                taskListFragment.refreshList();
                CommonUtils.sendDownloadDelete(fragment.activity, task.getTaskID());
                // Looks up the stored record whose taskid column equals this id and deletes it;
                // when no record matches, nothing is deleted.
                downloadTask record = LitePal.where("taskid=" + task.getTaskID()).findFirst(downloadTask.class);
                if (record != null) {
                    record.delete();
                    System.out.println("我被删除了=" + record.getName());
                }
            }
        }
        Iterator it2 = selected.iterator();
        while (it2.hasNext()) {
            Object task = it2.next();
            // remove(Object) drops the first equal element from each list, and lists that never
            // held the task are unchanged.
            fragment.rows.remove(task);
            fragment.allItems.remove(task);
            fragment.appItems.remove(task);
            fragment.audioItems.remove(task);
            fragment.otherItems.remove(task);
            fragment.archiveItems.remove(task);
            fragment.videoItems.remove(task);
            fragment.imageItems.remove(task);
            fragment.documentItems.remove(task);
        }
        // Reports a count of 0 with selection off to the activity before the header is rebuilt
        // over the remaining rows.
        downloadActivity.updateSelectionMode((downloadActivity) fragment.host.target, 0, false);
        fragment.updateHeader();
        // Throws if host is null, before exitSelectionMode is reached through it.
        fragment.host.getClass();
        ((downloadActivity) fragment.host.target).exitSelectionMode();
    }

    /**
     * Unlike the click listener's unselect-all branch, this also turns the adapter's selectionMode
     * off.
     */
    public final void clearSelection() {
        Iterator it = rows.iterator();
        while (it.hasNext()) {
            ((download_task) it.next()).setChecked(false);
        }
        adapter.selectionMode = false;
        adapter.spanCount = 0;
        adapter.notifyDataSetChanged();
    }

    /**
     * Precondition: index 0 must be the header whenever rows is non-empty, since it is dropped
     * unconditionally. A fresh header is added back only if task rows remain, and the empty-state
     * layout hides; otherwise it is shown.
     */
    public final void updateHeader() {
        ArrayList rowList = rows;
        if (!rowList.isEmpty()) {
            rowList.remove(0);
        }
        if (rowList.isEmpty()) {
            // With no task rows left, no header is added back and the chips are not recounted.
            adapter.notifyDataSetChanged();
            ((ConstraintLayout) ((CallbackHolder) binding.primary).primary).setVisibility(View.VISIBLE);
        } else {
            // A download_task built with 3 becomes the new index-0 header entry.
            rowList.add(0, new download_task(3));
            ((ConstraintLayout) ((CallbackHolder) binding.primary).primary).setVisibility(View.GONE);
            updateChipCounts();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Each category chip shows its label with the list size, for example three images give 图片(3),
     * and is hidden when its list is empty. chipBinding is set in onViewCreated, and calling this
     * earlier throws a NullPointerException.
     */
    public final void updateChipCounts() {
        if (!allItems.isEmpty()) {
            ((Chip) chipBinding.chipAll).setText("全部(" + allItems.size() + ")");
            ((Chip) chipBinding.chipAll).setVisibility(View.VISIBLE);
        } else {
            ((Chip) chipBinding.chipAll).setVisibility(View.GONE);
        }
        if (!appItems.isEmpty()) {
            ((Chip) chipBinding.chipApps).setText("应用(" + appItems.size() + ")");
            ((Chip) chipBinding.chipApps).setVisibility(View.VISIBLE);
        } else {
            ((Chip) chipBinding.chipApps).setVisibility(View.GONE);
        }
        if (!documentItems.isEmpty()) {
            ((Chip) chipBinding.chipDocs).setText("文档(" + documentItems.size() + ")");
            ((Chip) chipBinding.chipDocs).setVisibility(View.VISIBLE);
        } else {
            ((Chip) chipBinding.chipDocs).setVisibility(View.GONE);
        }
        if (!imageItems.isEmpty()) {
            ((Chip) chipBinding.chipImages).setText("图片(" + imageItems.size() + ")");
            ((Chip) chipBinding.chipImages).setVisibility(View.VISIBLE);
        } else {
            ((Chip) chipBinding.chipImages).setVisibility(View.GONE);
        }
        if (!audioItems.isEmpty()) {
            ((Chip) chipBinding.chipAudio).setText("音频(" + audioItems.size() + ")");
            ((Chip) chipBinding.chipAudio).setVisibility(View.VISIBLE);
        } else {
            ((Chip) chipBinding.chipAudio).setVisibility(View.GONE);
        }
        if (!videoItems.isEmpty()) {
            ((Chip) chipBinding.chipVideo).setText("视频(" + videoItems.size() + ")");
            ((Chip) chipBinding.chipVideo).setVisibility(View.VISIBLE);
        } else {
            ((Chip) chipBinding.chipVideo).setVisibility(View.GONE);
        }
        if (!archiveItems.isEmpty()) {
            ((Chip) chipBinding.chipArchives).setText("压缩包(" + archiveItems.size() + ")");
            ((Chip) chipBinding.chipArchives).setVisibility(View.VISIBLE);
        } else {
            ((Chip) chipBinding.chipArchives).setVisibility(View.GONE);
        }
        if (!otherItems.isEmpty()) {
            ((Chip) chipBinding.chipOthers).setText("其他(" + otherItems.size() + ")");
            ((Chip) chipBinding.chipOthers).setVisibility(View.VISIBLE);
        } else {
            ((Chip) chipBinding.chipOthers).setVisibility(View.GONE);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without a parent. Each required child is checked, and id always tracks the
        // lookup in progress so the exception names the view that is missing.
        // The finished list's own layout: activity_download is the download screen's, which
        // downloadActivity binds.
        View layout = inflater.inflate(R.layout.fragment_download, null, false);
        int id = R.id.contentInclude_g;
        View contentInclude2 = ViewFinder.findChildViewById(layout, R.id.contentInclude_g);
        if (contentInclude2 != null) {
            CallbackHolder contentincludeg = CallbackHolder.bind(contentInclude2);
            id = R.id.more_recyclerview;
            RecyclerView morerecyclerview = (RecyclerView) ViewFinder.findChildViewById(layout, R.id.more_recyclerview);
            if (morerecyclerview != null) {
                ConstraintLayout contentInclude = (ConstraintLayout) layout;
                // updateHeader reaches the empty-state layout through binding.primary, and
                // onViewCreated reaches the RecyclerView through binding.secondary.
                binding = new CallbackHolder(contentInclude, contentincludeg, morerecyclerview, 8);
                return contentInclude;
            }
        }
        // Reached when either lookup fails; id still holds the resource that was being looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(layout.getResources().getResourceName(id)));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Unregisters from activity, the same context the receiver was registered on in
        // onViewCreated.
        if (receiver != null) {
            activity.unregisterReceiver(receiver);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Drops a receiver left from an earlier view of this fragment, so the fragment never has
        // two registered at once.
        if (receiver != null) {
            activity.unregisterReceiver(receiver);
        }
        receiver = new ActionReceiver(this, 20);
        IntentFilter filter = StringUtils.newIntentFilter("finishedFragment");
        // API 33 and later go through the wrapper that passes the not-exported flag, and older
        // versions use the plain two-argument registration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            CompatHelpers.registerFragmentReceiverCompat(activity, receiver, filter);
        } else {
            activity.registerReceiver(receiver, filter);
        }

        // The adapter is handed rows itself. Code in this file changes rows and then calls
        // notifyDataSetChanged on the adapter.
        adapter = new DownloadTaskAdapter(this.activity, rows);
        CallbackHolder contentInclude = binding;
        // Two-column vertical grid when UiHelpers.isLandscape is true, otherwise a vertical list.
        if (android.support.v4.media.session.UiHelpers.isLandscape(activity)) {
            baseGridLayoutManager gridLayoutManager = new baseGridLayoutManager(2);
            gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
            ((RecyclerView) contentInclude.secondary).setLayoutManager(gridLayoutManager);
        } else {
            baseLinearLayoutManager linearLayoutManager = new baseLinearLayoutManager();
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            ((RecyclerView) contentInclude.secondary).setLayoutManager(linearLayoutManager);
        }
        ((RecyclerView) contentInclude.secondary).setAdapter(adapter);
        ((RecyclerView) contentInclude.secondary).addOnScrollListener(new ListScrollListener(this, 7));


        adapter.listener = new CallbackDispatcher2(this, 0);
        header:
        {
            // Only the first call inflates header_chip. Each lookup sets id first, so the
            // exception below names the missing child.
            if (chipBinding == null) {
                View headerView = getLayoutInflater().inflate(R.layout.header_chip, null, false);
                int id = R.id.chip_all;
                Chip chipAll = (Chip) ViewFinder.findChildViewById(headerView, R.id.chip_all);
                if (chipAll != null) {
                    id = R.id.chip_audio;
                    Chip chipAudio = (Chip) ViewFinder.findChildViewById(headerView, R.id.chip_audio);
                    if (chipAudio != null) {
                        id = R.id.chip_apps;
                        Chip chipApps = (Chip) ViewFinder.findChildViewById(headerView, R.id.chip_apps);
                        if (chipApps != null) {
                            id = R.id.chip_group;
                            ChipGroup chipGroup = (ChipGroup) ViewFinder.findChildViewById(headerView, R.id.chip_group);
                            if (chipGroup != null) {
                                id = R.id.chip_docs;
                                Chip chipDocs = (Chip) ViewFinder.findChildViewById(headerView, R.id.chip_docs);
                                if (chipDocs != null) {
                                    id = R.id.chip_images;
                                    Chip chipImages = (Chip) ViewFinder.findChildViewById(headerView, R.id.chip_images);
                                    if (chipImages != null) {
                                        id = R.id.chip_others;
                                        Chip chipOthers = (Chip) ViewFinder.findChildViewById(headerView, R.id.chip_others);
                                        if (chipOthers != null) {
                                            id = R.id.chip_video;
                                            Chip chipVideo = (Chip) ViewFinder.findChildViewById(headerView, R.id.chip_video);
                                            if (chipVideo != null) {
                                                id = R.id.chip_archives;
                                                Chip chipArchives = (Chip) ViewFinder.findChildViewById(headerView, R.id.chip_archives);
                                                if (chipArchives != null) {
                                                    // The binding holds the header view plus the nine
                                                    // children found above: eight chips and the group.
                                                    chipBinding = new ActivityDownloadBinding((HorizontalScrollView) headerView, chipAll, chipAudio, chipApps, chipGroup, chipDocs, chipImages, chipOthers, chipVideo, chipArchives);
                                                    // Checked-state changes in the group go to a
                                                    // ListenerDispatcher built with this fragment and
                                                    // code 11.
                                                    chipGroup.setOnCheckedStateChangeListener(new ListenerDispatcher(this, 11));
                                                    // Leaves the labelled block once every child is
                                                    // found, skipping the throw.
                                                    break header;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached from any failed lookup in the chain above.
                throw new NullPointerException("Missing required view with ID: ".concat(headerView.getResources().getResourceName(id)));
            }
        }
        // Assigned on every view creation, so a new adapter still gets the kept header.
        adapter.headerBinding = chipBinding;


        // Started last, after the receiver, adapter and header are in place.
        new ActivityRef(this, 5).start();
    }

}
