/*
 * Handles three kinds of user action on the safe-box screen: list selection changes, choices from
 * the bottom option sheet, and toolbar menu clicks. All of them read and change the shared
 * activity's fileItems list, adapter, binding and allSelected flag. A selection change only asks
 * the activity to refresh its view state. Restoring looks up each selected item's LitePal record
 * by safe-box path, moves the file back to its original path, rescans media files, then drops the
 * record and the list item. Permanent deletion is passed to the activity, and menu clicks toggle
 * select-all, check permissions, open the pattern screen, sort by name, or ask before turning off
 * the lock password.
 */
package app.callbacks4;

import app.browse2.ChipClickListener;
import app.browse2.FileItem;

import app.callback3.CallbackDispatcher;
import media.MediaStoreHelper;
import app.typeloader.MenuClickListener;
import app.ui3.OptionListener;
import app.ui3.DialogManager;
import app.util.AppUtils;

import android.view.MenuItem;

import com.elderex.toolbox.R;
import com.elderex.toolbox.database.SafeBoxFile;
import com.elderex.toolbox.functions.safebox.SafeBoxActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import org.litepal.LitePal;

/**
 * 保险柜操作事件监听
 * <p>
 * 包含列表回调、选项底部弹窗选择、Toolbar菜单项点击三种动作监听。
 */
public final class SafeBoxActionListener implements ChipClickListener, OptionListener, MenuClickListener {

    /**
     * Every callback works through this activity, so the listener changes its list, adapter and
     * selection flag directly rather than keeping state of its own.
     */
    public final SafeBoxActivity activity;

    public SafeBoxActionListener(SafeBoxActivity activity) {
        this.activity = activity;
    }

    // ==================== ChipClickListener ====================

    @Override
    public void onSelectionChanged() { // 回调 → 刷新UI
        activity.updateViewState();
    }

    // ==================== OptionListener ====================

    @Override
    public void onOptionSelected(int position, String action) { // 底部选项弹窗选择回调
        // Dispatch is by label text, so these case strings must match exactly the labels added in
        // SafeBoxClickListener; any other label does nothing.
        switch (action) {
            case "恢复到原处":
                // 恢复文件到原始位置
                ArrayList<FileItem> selectedItems = new ArrayList<>();
                // Selected items are copied out first because the restore loop below removes items
                // from activity.fileItems, and removing from a list while iterating it with
                // for-each would throw ConcurrentModificationException.
                for (FileItem item : activity.fileItems) {
                    if (item.selected) {
                        selectedItems.add(item);
                    }
                }
                // With nothing selected, a toast is shown and the method returns before any
                // database, file or adapter work.
                if (selectedItems.isEmpty()) {
                    AppUtils.showFadingToast(activity.self, "请选择要恢复的文件");
                    return;
                }
                // 将选中的文件恢复到原始位置
                for (FileItem item : selectedItems) {
                    // 获取SafeBoxFile对象
                    SafeBoxFile safeBoxFile = LitePal.where("safeBoxPath = ?", item.path).findFirst(SafeBoxFile.class);
                    // An item with no matching record is skipped silently and stays in the list.
                    if (safeBoxFile != null) {
                        File originalFile = new File(safeBoxFile.getSafeBoxPath());
                        String originalPath = safeBoxFile.getOriginalPath();
                        File newFile = new File(originalPath);
                        // 移动文件到原始位置
                        if (originalFile.exists()) {
                            // If the safe-box file no longer exists, the item is skipped with no
                            // toast; renameTo signals failure by returning false, in which case
                            // only a toast is shown and both the record and the list item are
                            // kept.
                            if (originalFile.renameTo(newFile)) {
                                // 检查是否是媒体文件，如果是则重新扫描
                                String originalExt = safeBoxFile.getOriginalExtension();
                                // Only files whose original extension counts as media are
                                // rescanned so they show up in the media store again; other files
                                // are just moved.
                                if (SafeBoxActivity.isMediaFile(originalExt)) {
                                    // 媒体文件需要重新扫描才能显示
                                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                                        // On API 30 and above the helper scan is tried first, and
                                        // any exception from it falls back to the same scanner
                                        // broadcast used on older versions.
                                        try {
                                            // Android 11+ 使用新的媒体扫描API
                                            MediaStoreHelper.scanFiles(activity.getContentResolver(),
                                                    Collections.singletonList(android.net.Uri.fromFile(newFile)));
                                        } catch (Exception e) {
                                            // Fallback to broadcast
                                            android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                            intent.setData(android.net.Uri.fromFile(newFile));
                                            activity.sendBroadcast(intent);
                                        }
                                    } else {
                                        // Android 10 及以下使用传统广播
                                        android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                        intent.setData(android.net.Uri.fromFile(newFile));
                                        activity.sendBroadcast(intent);
                                    }
                                }
                                // 删除数据库记录
                                safeBoxFile.delete();
                                // 从列表中移除
                                activity.fileItems.remove(item);
                            } else {
                                // The loop continues after a failed rename, so one failure does
                                // not stop the remaining items from being restored.
                                AppUtils.showFadingToast(activity.self, "恢复文件失败：" + safeBoxFile.getOriginalName());
                            }
                        }
                    }
                }
                // The adapter refresh and view-state update run once after the whole batch,
                // whether or not every item was restored.
                activity.adapter.notifyDataSetChanged();
                activity.updateViewState();
                break;
            case "永久删除":
                // 删除选中的文件
                activity.deleteSelected();
                break;
        }
    }

    // ==================== MenuClickListener ====================

    @Override
    public boolean onMenuItemClick(MenuItem item) { // Toolbar菜单项点击
        int id = item.getItemId();
        // Select-all flips the shared flag, pushes it to the adapter, then syncs the menu icon and
        // title; for example, going from false to true shows the checked icon and the title
        // "取消全选".
        if (id == R.id.action_select_all) {
            // 全选/取消全选
            activity.allSelected = !activity.allSelected;
            activity.adapter.selectAll(activity.allSelected);
            ((androidx.appcompat.widget.Toolbar) activity.binding.top).getMenu().findItem(R.id.action_select_all).setIcon(
                    activity.allSelected ? R.drawable.ic_checkbox_checked : R.drawable.ic_checkbox_unchecked);
            item.setTitle(activity.allSelected ? "取消全选" : "全选");
            activity.updateViewState();
            return true;
        } else if (id == R.id.action_open_with) {
            // 检查权限
            activity.checkPermissions();
            return true;
        } else if (id == R.id.action_pattern_manager || id == R.id.action_set_password) {
            // 打开图案锁管理页面
            android.content.Intent intent = new android.content.Intent(activity, com.elderex.toolbox.functions.safebox.PatternCreateActivity.class);
            activity.startActivity(intent);
            return true;
        } else if (id == R.id.action_sort) {
            // 按文件名排序
            Collections.sort(activity.fileItems, (a, b) -> a.name.compareToIgnoreCase(b.name));
            // The sort reorders the shared list in place by name, ignoring case, and the adapter
            // is refreshed to show the new order; Collections.sort is stable, so equal names keep
            // their order.
            activity.adapter.notifyDataSetChanged();
            return true;
        } else if (id == R.id.action_delete_password) {
            // 关闭锁屏密码
            DialogManager.getInstance().showAlertOnMainThread(
                    new CallbackDispatcher(activity, 26),
                    activity.self, "关闭锁屏密码", "确定要关闭保险柜的锁屏密码吗？", "确定", "取消", null, false);
            // The dialog's answer is handled later by the CallbackDispatcher built with this
            // activity and code 26; this method returns right after showing it.
            return true;
        }
        // Returning false for any other id leaves the menu item to other handlers.
        return false;
    }
}
