/*
 * Handles clicks for several buttons on the download screen, and the constructor's action code
 * picks which one. Code 0 leaves multi-select mode and 1 toggles select-all across the queue and
 * finished lists. Code 2 asks whether to remove the selected tasks from the visible page, 3 closes
 * the activity, and any other code opens the new-download dialog. Every branch works on state the
 * activity owns: its binding views, its two list fragments with their adapters, and the
 * allSelected flag.
 */
package app.dispatch6;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;
import com.elderex.toolbox.R;
import com.elderex.toolbox.browse.pictureBrowser.NoScrollViewPager;
import com.elderex.toolbox.download.downloadActivity;
import com.elderex.toolbox.entity.download_task;

import app.GlideRequestFragment;
import app.callback3.CallbackDispatcher;
import app.download.ui.DownloadTaskAdapter;
import app.ui3.DialogManager;
import app.util.ActivityUtil;

import java.util.ArrayList;
import java.util.Iterator;

public final class DownloadClickListener implements View.OnClickListener {
    /**
     * Fixed at construction, so each instance serves one button and the switch below always takes
     * the same branch for it.
     */
    public final int action;
    public final downloadActivity activity;

    public DownloadClickListener(downloadActivity downloadactivity, int action) {
        this.action = action;
        this.activity = downloadactivity;
    }

    @Override
    public final void onClick(View view) {
        int i = 0;
        downloadActivity downloadactivity = this.activity;
        switch (this.action) {
            // Leaves the selection layout: paging is re-enabled, the batch layout goes GONE,
            // tabs and toolbar become VISIBLE, and both lists drop their checks.
            case 0:
                ((NoScrollViewPager) downloadactivity.binding.viewPager).setScroll(true);
                ((ConstraintLayout) downloadactivity.binding.batchLayout).setVisibility(View.GONE);
                ((TabLayout) downloadactivity.binding.tabLayout).setVisibility(View.VISIBLE);
                ((Toolbar) downloadactivity.binding.toolbar).setVisibility(View.VISIBLE);
                downloadactivity.taskListFragment.clearSelection();
                downloadactivity.finishedFragment.clearSelection();
                return;
            // allSelected is only read here, never assigned. The icon set at the end reads it
            // again after the updateSelectionMode calls.
            case 1:
                // When allSelected is set, the button acts as "unselect all" and reports a count
                // of 0 for both lists.
                if (downloadactivity.allSelected) {
                    // Unchecks every queue row and zeroes the adapter count but leaves
                    // selectionMode untouched, so the list stays in selection mode with nothing
                    // checked.
                    QueueFragment queuefragment = downloadactivity.taskListFragment;
                    Iterator it = queuefragment.tasks.iterator();
                    while (it.hasNext()) {
                        ((download_task) it.next()).setChecked(false);
                    }
                    DownloadTaskAdapter downloadtaskadapter = queuefragment.adapter;
                    downloadtaskadapter.spanCount = 0;
                    downloadtaskadapter.notifyDataSetChanged();
                    // The queue fragment reaches the activity through host.activity, while the
                    // finished fragment uses host.target. Both casts expect a downloadActivity.
                    downloadActivity.updateSelectionMode((downloadActivity) queuefragment.host.activity, 0, false);
                    DownloadFragment downloadfragment = downloadactivity.finishedFragment;
                    Iterator it2 = downloadfragment.rows.iterator();
                    while (it2.hasNext()) {
                        ((download_task) it2.next()).setChecked(false);
                    }
                    DownloadTaskAdapter downloadtaskadapter2 = downloadfragment.adapter;
                    downloadtaskadapter2.spanCount = 0;
                    downloadtaskadapter2.notifyDataSetChanged();
                    downloadActivity.updateSelectionMode((downloadActivity) downloadfragment.host.target, 0, false);
                } else {
                    // Every queue row gets checked, but only rows whose URL is longer than five
                    // characters are counted. For example, four rows where one has a null URL give
                    // a count of 3.
                    QueueFragment queuefragment = downloadactivity.taskListFragment;
                    Iterator it = queuefragment.tasks.iterator();
                    while (it.hasNext()) {
                        download_task downloadtask = (download_task) it.next();
                        if (downloadtask.getUrl() != null && downloadtask.getUrl().length() > 5) {
                            i++;
                        }
                        downloadtask.setChecked(true);
                    }
                    DownloadTaskAdapter downloadtaskadapter = queuefragment.adapter;
                    downloadtaskadapter.selectionMode = true;
                    downloadtaskadapter.spanCount = i;
                    downloadtaskadapter.notifyDataSetChanged();
                    // This count can be replaced by the finished list's call below when that list
                    // has task rows.
                    downloadActivity.updateSelectionMode((downloadActivity) queuefragment.host.activity, i, true);
                    DownloadFragment downloadfragment = downloadactivity.finishedFragment;
                    ArrayList finishedRows = downloadfragment.rows;
                    Iterator rowIterator = finishedRows.iterator();
                    while (rowIterator.hasNext()) {
                        ((download_task) rowIterator.next()).setChecked(true);
                    }
                    DownloadTaskAdapter downloadtaskadapter2 = downloadfragment.adapter;
                    // the first row is the header
                    int size = Math.max(finishedRows.size() - 1, 0);
                    downloadtaskadapter2.selectionMode = true;
                    downloadtaskadapter2.spanCount = size;
                    downloadfragment.adapter.notifyDataSetChanged();
                    // updateHeader keeps a header at index 0 whenever rows is non-empty, so size
                    // minus 1 counts only task rows.
                    // With no finished rows the queue's count, set above, stays shown.
                    if (size > 0) {
                        downloadActivity.updateSelectionMode((downloadActivity) downloadfragment.host.target, size, true);
                    }
                }
                ((AppCompatImageButton) downloadactivity.binding.selectAllButton).setImageResource(downloadactivity.allSelected ? R.drawable.ic_select_done : R.drawable.ic_select_all);
                return;
            case 2:
                // Pager page 0 is the queue list, and any other page is treated as the finished
                // list.
                if (((NoScrollViewPager) downloadactivity.binding.viewPager).getCurrentItem() == 0) {
                    GlideRequestFragment queuefragment = downloadactivity.taskListFragment;
                    // The dialog's title is 提示 and it asks whether to remove the selected tasks,
                    // offering 仅移除, 取消 and 同时删除文件. The answer goes to a CallbackDispatcher built
                    // with the queue fragment and code 1.
                    DialogManager.showConfirmDialog(queuefragment.activity, "提示", "是否移除选中的任务？", "仅移除", "取消", "同时删除文件", new CallbackDispatcher(queuefragment, 1));
                    return;
                }
                GlideRequestFragment downloadfragment2 = downloadactivity.finishedFragment;
                DialogManager instance = DialogManager.getInstance();
                FragmentActivity fragmentactivity = downloadfragment2.activity;
                app.callback2.CallbackDispatcher callback3 = new app.callback2.CallbackDispatcher(downloadfragment2, 2);
                // Throws a NullPointerException if getInstance returned null, even though the
                // static call after it does not use the instance.
                instance.getClass();
                // Same dialog text for the finished list, shown through the main-thread helper.
                // The callback is the other dispatcher class, built with code 2.
                DialogManager.showAlertOnMainThread(callback3, fragmentactivity, "提示", "是否移除选中的任务？", "仅移除", "取消", "同时删除文件", true);
                return;
            case 3: {
                downloadactivity.finish();
                return;
            }
            // Any action code other than 0 to 3 lands here.
            default: {
                ActivityUtil.showNewDownloadDialog(downloadactivity.context, "", true, true);
                return;
            }
        }
    }
}
