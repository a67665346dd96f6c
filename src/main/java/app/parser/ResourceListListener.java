/*
 * Handles the chip filter group and two toolbar actions for the resource list, reading and writing
 * the activity's fields directly. A chip change makes the chosen chip unclickable and the other
 * three clickable, so it can't be tapped off, and it checks a fixed chip again when nothing is
 * checked. The select-all item flips every task between checked and unchecked, keeping
 * selectedUrls, checkedCount and visible icons in step. Any other menu item toggles the grid
 * layout, saves it and rebuilds the list.
 */
package app.parser;

import android.view.MenuItem;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.elderex.toolbox.R;
import com.elderex.toolbox.entity.download_task;
import com.elderex.toolbox.functions.resourceParser.ParserResourceListActiviy;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.HashMap;

import app.chips.ChipSelectionListener;
import app.typeloader.MenuClickListener;

public final class ResourceListListener implements MenuClickListener, ChipSelectionListener {
    public final ParserResourceListActiviy activity;

    public ResourceListListener(ParserResourceListActiviy activity) {
        this.activity = activity;
    }

    @Override
    public void onChipSelectionChanged(ArrayList<Integer> checkedIds) {
        selectChips(checkedIds);
    }

    private void selectChips(ArrayList<Integer> checkedIds) {
        ParserResourceListActiviy activity = this.activity;
        // With nothing checked, the chip under this fixed id is checked again. ChipGroup.check
        // notifies the listeners only when that changes the checked state.
        if (checkedIds.isEmpty()) {
            activity.binding.chipGroup.check(2131362373);
        } else {
            // Only the first checked id counts, and the chip is matched by its label (全部 all, 图片
            // image, 视频 video, 音频 audio); any other label leaves clickability unchanged.
            String type = ((Chip) activity.binding.chipGroup.findViewById(checkedIds.get(0))).getText().toString();

            switch (type) {
                case "全部":
                    activity.binding.chipAll.setClickable(false);
                    activity.binding.chipVideo.setClickable(true);
                    activity.binding.chipImage.setClickable(true);
                    activity.binding.chipAudio.setClickable(true);
                    break;
                case "图片":
                    activity.binding.chipAll.setClickable(true);
                    activity.binding.chipVideo.setClickable(true);
                    activity.binding.chipImage.setClickable(false);
                    activity.binding.chipAudio.setClickable(true);
                    break;
                case "视频":
                    activity.binding.chipAll.setClickable(true);
                    activity.binding.chipVideo.setClickable(false);
                    activity.binding.chipImage.setClickable(true);
                    activity.binding.chipAudio.setClickable(true);
                    break;
                case "音频":
                    activity.binding.chipAll.setClickable(true);
                    activity.binding.chipVideo.setClickable(true);
                    activity.binding.chipImage.setClickable(true);
                    activity.binding.chipAudio.setClickable(false);
                    break;
            }
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        ParserResourceListActiviy activity = this.activity;
        if (item.getItemId() == R.id.action_select_all_or_none) {
            // Only when every task is checked does this press clear everything; any other count,
            // including a partial selection, selects everything.
            if (activity.checkedCount == activity.totalCount) {
                // 取消选择：取消所有视图和数据源中的选择状态
                for (download_task task : activity.tasks) {
                    activity.selectedUrls.remove(task.getUrl());
                    task.setChecked(false);
                    // 更新 RecyclerView 中的选择图标
                    RecyclerView.ViewHolder holder = activity.viewHoldersByUrl.get(task.getUrl());
                    if (holder != null) {
                        if (holder instanceof CardItemHolder) {
                            CardItemHolder cardHolder = (CardItemHolder) holder;
                            ((ImageView) cardHolder.binding.switchToggle).setImageResource(2131231707);
                        } else {
                            GridItemHolder gridHolder = (GridItemHolder) holder;
                            ((ImageView) gridHolder.binding.switchToggle).setImageResource(2131231707);
                        }
                    }
                }
                // The count is zeroed here because the loop only updates the tasks, the map and
                // the icons.
                activity.checkedCount = 0; // 显式清空选中计数
            } else {
                // 全选：选择所有视图和数据源中的项
                activity.checkedCount = activity.totalCount;
                for (download_task task : activity.tasks) {
                    activity.selectedUrls.put(task.getUrl(), Boolean.TRUE);
                    task.setChecked(true);
                    // 更新 RecyclerView 中的选择图标
                    RecyclerView.ViewHolder holder = activity.viewHoldersByUrl.get(task.getUrl());
                    if (holder != null) {
                        if (holder instanceof CardItemHolder) {
                            CardItemHolder cardHolder = (CardItemHolder) holder;
                            ((ImageView) cardHolder.binding.switchToggle).setImageResource(2131231204);
                        } else {
                            GridItemHolder gridHolder = (GridItemHolder) holder;
                            ((ImageView) gridHolder.binding.switchToggle).setImageResource(2131231204);
                        }
                    }
                }
            }
            // Runs after either branch so the action buttons reflect the new selection.
            activity.refreshActionButtons();
        } else {
            // Any menu item other than select-all toggles the layout.
            activity.gridLayout = !activity.gridLayout;
            if (activity.gridLayout) {
                activity.binding.toolbar.getMenu().findItem(R.id.action_layout).setIcon(2131231730);
            } else {
                activity.binding.toolbar.getMenu().findItem(R.id.action_layout).setIcon(2131231729);
            }
            MMKV mmkv = MMKV.defaultMMKV();
            // Stored under task_list_viewtype so the choice can be read back later.
            mmkv.encode("task_list_viewtype", activity.gridLayout);
            // The adapter picks the holder type only when it creates holders, so the list must be
            // rebuilt for the new layout to show.
            activity.setupRecyclerView();
        }
        return false;
    }
}
