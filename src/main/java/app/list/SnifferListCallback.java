/*
 * Connects the sniffer resource list screen to four listener interfaces, each acting on the same
 * activity's state. Download completion closes the activity. The toolbar menu either toggles
 * select-all over the current tasks or switches between grid and list layout and saves that
 * choice. Chip group changes set which filter chips can be tapped. Select-all keeps three things
 * in step: the selected map keyed by URL, each task's checked flag, and the toggle icon of any
 * view holder cached for that URL; checkedCount and updateButtons follow.
 */
package app.list;

import android.view.MenuItem;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.download.CompletionCallback;
import app.image.SelectionListener;
import app.typeloader.MenuClickListener;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.elderex.toolbox.R;
import com.elderex.toolbox.entity.download_task;
import com.elderex.toolbox.functions.sniffer.SnifferResourceListActiviy;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class SnifferListCallback implements CompletionCallback, SelectionListener, MenuClickListener, com.google.android.material.chip.ChipGroup.OnCheckedStateChangeListener {
    public final SnifferResourceListActiviy activity;

    public SnifferListCallback(SnifferResourceListActiviy activity) {
        this.activity = activity;
    }

    /**
     * ClickHandler passes this object to ActivityUtil.startDownloads, so the completion report
     * from that call closes the list screen.
     */
    @Override
    public void onFinished() {
        SnifferResourceListActiviy activity = this.activity;
        activity.finish();
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        SnifferResourceListActiviy activity = this.activity;
        activity.getClass();
        if (menuItem.getItemId() == R.id.action_download) {
            // The action_download item (titled 全选) toggles select-all. When every task is already checked it unchecks
            // them all, otherwise it checks them all. With no tasks both counts are 0, and the
            // uncheck branch runs over an empty list.
            if (activity.checkedCount == activity.totalCount) {
                // Unchecking removes each URL from selected, which the rebuild modes in
                // ClickHandler read for the checked flag.
                Iterator iterator = activity.tasks.iterator();
                while (iterator.hasNext()) {
                    download_task task = (download_task) iterator.next();
                    activity.selected.remove(task.getUrl());
                    task.setChecked(false);
                    // Only holders found in cache get their icon changed here; any holder that is
                    // not a ContentViewHolder is cast to BindingViewHolder, so cached holders must
                    // be one of these two types.
                    RecyclerView.ViewHolder holder = activity.cache.get(task.getUrl());
                    if (holder != null) {
                        if (holder instanceof ContentViewHolder) {
                            ((ImageView) ((ContentViewHolder) holder).binding.switchToggle).setImageResource(R.drawable.ic_square);
                        } else {
                            ((ImageView) ((BindingViewHolder) holder).binding.switchToggle).setImageResource(R.drawable.ic_square);
                        }
                    }
                }
                // Every task in the list is now unchecked, so the count is 0.
                activity.checkedCount = 0;
            } else {
                // Checking all makes checkedCount equal totalCount, so the next click on this item
                // takes the uncheck branch.
                activity.checkedCount = activity.totalCount;
                Iterator iterator = activity.tasks.iterator();
                while (iterator.hasNext()) {
                    download_task task = (download_task) iterator.next();
                    activity.selected.put(task.getUrl(), Boolean.TRUE);
                    task.setChecked(true);
                    RecyclerView.ViewHolder holder = activity.cache.get(task.getUrl());
                    if (holder != null) {
                        if (holder instanceof ContentViewHolder) {
                            ((ImageView) ((ContentViewHolder) holder).binding.switchToggle).setImageResource(R.drawable.ic_checked);
                        } else {
                            ((ImageView) ((BindingViewHolder) holder).binding.switchToggle).setImageResource(R.drawable.ic_checked);
                        }
                    }
                }
            }
            // Runs after either branch so the buttons reflect the new checked count.
            activity.updateButtons();
        } else {
            // Any item id other than action_download lands here and switches the layout mode.
            activity.gridView = !activity.gridView;
            if (activity.gridView) {
                activity.binding.toolbar.getMenu().findItem(R.id.action_view_mode).setIcon(R.drawable.ic_menu);
            } else {
                activity.binding.toolbar.getMenu().findItem(R.id.action_view_mode).setIcon(R.drawable.ic_grid);
            }
            // The mode is saved under task_list_viewtype before setupRecyclerView rebuilds the
            // list.
            MMKV.defaultMMKV().encode("task_list_viewtype", activity.gridView);
            activity.setupRecyclerView();
        }
        // Returning false reports the click as not consumed.
        return false;
    }

    /** The chip group's checked ids go to onSelectionChanged. */
    @Override
    public void onCheckedChanged(com.google.android.material.chip.ChipGroup group, java.util.List<Integer> checkedIds) {
        onSelectionChanged(new ArrayList(checkedIds));
    }

    @Override
    public void onSelectionChanged(ArrayList checkedIds) {
        SnifferResourceListActiviy activity = this.activity;
        activity.getClass();
        // An empty selection is not kept: the all chip is checked again, so some chip is always
        // selected.
        if (checkedIds.isEmpty()) {
            // The chip group's checkable group is private to the library; its public check(id)
            // checks the all chip and notifies the listeners the same way.
            activity.binding.chipGroup.check(R.id.all);
            return;
        }
        // Only the first checked id counts, and its chip's visible text picks the case.
        String label = ((Chip) activity.binding.chipGroup.findViewById(((Integer) checkedIds.get(0)).intValue())).getText().toString();
        label.getClass();
        // The chip for the active filter becomes unclickable, so tapping it again cannot clear it,
        // and the other three stay clickable; a label that matches no case changes nothing.
        switch (label) {
            case "全部":
                activity.binding.chipAll.setClickable(false);
                activity.binding.chipVideo.setClickable(true);
                activity.binding.chipImage.setClickable(true);
                activity.binding.chipAudio.setClickable(true);
                return;
            case "图片":
                activity.binding.chipAll.setClickable(true);
                activity.binding.chipVideo.setClickable(true);
                activity.binding.chipImage.setClickable(false);
                activity.binding.chipAudio.setClickable(true);
                return;
            case "视频":
                activity.binding.chipAll.setClickable(true);
                activity.binding.chipVideo.setClickable(false);
                activity.binding.chipImage.setClickable(true);
                activity.binding.chipAudio.setClickable(true);
                return;
            case "音频":
                activity.binding.chipAll.setClickable(true);
                activity.binding.chipVideo.setClickable(true);
                activity.binding.chipImage.setClickable(true);
                activity.binding.chipAudio.setClickable(false);
                return;
            default:
                return;
        }
    }
}
