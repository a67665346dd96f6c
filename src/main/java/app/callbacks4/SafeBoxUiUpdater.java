/*
 * Either updates the safe-box screen's views or reloads its file list, depending on the type code
 * given at construction. Types 0 and 2 show the outcome of a load, types 1 and 3 show the progress
 * bar, and any other value rebuilds activity.fileItems from LitePal records and then posts a type
 * 0 updater to the UI thread. Types 0 to 3 change views, so they belong on the main thread, while
 * the reload branch does disk and database work and hands the view update back through
 * runOnUiThread.
 */
package app.callbacks4;

import ui.support.CallbackHolder;
import app.browse2.FileItem;

import android.util.Log;

import com.elderex.toolbox.R;
import com.elderex.toolbox.database.SafeBoxFile;
import com.elderex.toolbox.functions.safebox.SafeBoxActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

/**
 * 保险柜UI更新Runnable
 * <p>
 * 通过type字段控制行为：0 显示加载结果，1 显示加载中，2 显示结果并全选，
 * 3 隐藏列表与空布局并显示加载中，其余值从数据库重新加载文件列表。
 */
public final class SafeBoxUiUpdater implements Runnable {

    public final int type;
    public final SafeBoxActivity activity;

    public SafeBoxUiUpdater(SafeBoxActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (type) {
            case 0:
                // UI 切换回主线程更新界面
                activity.binding.progressBar.setVisibility(android.view.View.GONE);
                // An empty list shows the empty layout and hides the list and the FAB; a non-empty
                // list shows the list but leaves the FAB's visibility unchanged.
                if (activity.fileItems.isEmpty()) {
                    // 没有文件时显示空布局
                    ((android.view.View) ((CallbackHolder) activity.binding.data).primary).setVisibility(android.view.View.VISIBLE);
                    activity.binding.recyclerView.setVisibility(android.view.View.GONE);

                    // 隐藏FAB
                    activity.binding.fab.setVisibility(android.view.View.GONE);
                    Log.d("SafeBoxActivity", "No files to display, showing empty layout");
                } else {
                    // 有文件时显示列表
                    ((android.view.View) ((CallbackHolder) activity.binding.data).primary).setVisibility(android.view.View.GONE);
                    activity.binding.recyclerView.setVisibility(android.view.View.VISIBLE);
                    activity.adapter.notifyDataSetChanged();
                    Log.d("SafeBoxActivity", "Updated UI to show files");
                }
                // Asks Android to rebuild the options menu, so menu items reflect whether there
                // are files now.
                activity.invalidateOptionsMenu(); // 刷新菜单项显示
                break;
            // Unlike type 3, this leaves the empty layout's visibility as it was.
            case 1:
                activity.binding.progressBar.setVisibility(android.view.View.VISIBLE);
                activity.binding.recyclerView.setVisibility(android.view.View.GONE);
                break;
            case 2:
                activity.binding.progressBar.setVisibility(android.view.View.GONE);

                // With an empty list, type 2 only hides the progress bar and leaves the empty
                // layout and list as they were.
                if (!activity.fileItems.isEmpty()) {
                    ((android.view.View) ((CallbackHolder) activity.binding.data).primary).setVisibility(android.view.View.GONE);
                    activity.binding.recyclerView.setVisibility(android.view.View.VISIBLE);
                    // 显示FAB
                    activity.binding.fab.setVisibility(android.view.View.VISIBLE);
                    // 刷新列表
                    activity.adapter.notifyDataSetChanged();
                    // 设置为全选
                    activity.allSelected = true;
                    // The flag is set together with the adapter so that both agree; the next
                    // select-all click in SafeBoxActionListener then flips the flag to false.
                    activity.adapter.selectAll(true);
                    // 更新全选菜单项显示
                    android.view.MenuItem selectAllItem = ((androidx.appcompat.widget.Toolbar) activity.binding.top).getMenu().findItem(R.id.action_select_all);
                    // The menu may not contain this item yet, so a missing item is skipped.
                    if (selectAllItem != null) {
                        selectAllItem.setIcon(R.drawable.ic_checkbox_checked);
                        selectAllItem.setTitle("取消全选");
                    }
                }
                // 刷新菜单项显示
                activity.invalidateOptionsMenu();
                break;
            case 3:
                ((android.view.View) ((CallbackHolder) activity.binding.data).primary).setVisibility(android.view.View.GONE);
                activity.binding.recyclerView.setVisibility(android.view.View.GONE);
                activity.binding.progressBar.setVisibility(android.view.View.VISIBLE);
                break;
            default:
                // 清空并重新加载列表
                ArrayList<FileItem> fileItems = activity.fileItems;
                // The list is cleared in place rather than replaced, so everything holding this
                // list object sees the rebuilt contents.
                fileItems.clear();

                // 从数据库查询文件
                List<SafeBoxFile> safeBoxFiles = LitePal.findAll(SafeBoxFile.class);
                Log.d("SafeBoxActivity", "Found " + safeBoxFiles.size() + " files in database");

                for (SafeBoxFile boxFile : safeBoxFiles) {
                    File file = new File(boxFile.getSafeBoxPath());
                    Log.d("SafeBoxActivity", "Checking file: " + boxFile.getSafeBoxPath() + ", exists: " + file.exists());

                    // Records whose safe-box file is missing are deleted below, so each reload
                    // also removes stale rows.
                    if (file.exists()) {
                        // 使用文件实际大小而不是数据库中的大小
                        long actualFileSize = file.length();
                        // 如果实际大小为0，则尝试使用数据库中的大小
                        if (actualFileSize == 0) {
                            // A zero length on disk falls back to the recorded size; for example,
                            // a file that reads 0 bytes with a stored size of 2048 is shown as
                            // 2048.
                            actualFileSize = boxFile.getFileSize();
                        }

                        FileItem item = new FileItem();
                        item.name = boxFile.getOriginalName();
                        // The safe-box path is the key SafeBoxActionListener uses to find this
                        // item's record when restoring.
                        item.path = boxFile.getSafeBoxPath();
                        item.size = actualFileSize;  // 使用实际文件大小
                        item.directory = file.isDirectory();
                        item.file = file;
                        // Every reload starts with no item selected, whatever was selected before.
                        item.selected = false;  // 默认为未选中状态

                        fileItems.add(item);
                        Log.d("SafeBoxActivity", "Added file to list: " + boxFile.getOriginalName() + ", size: " + actualFileSize);
                    } else {
                        // 如果文件不存在，删除数据库记录
                        Log.d("SafeBoxActivity", "File not found, deleting from database: " + boxFile.getSafeBoxPath());
                        // Deleting the row here means a record whose file has vanished is removed
                        // on its first reload.
                        boxFile.delete();
                    }
                }

                // 记录最终文件数量
                Log.d("SafeBoxActivity", "Total items in fileItems: " + fileItems.size());

                // 在主线程更新UI - 显示文件列表界面
                activity.runOnUiThread(new SafeBoxUiUpdater(activity, 0)); // type 0: 显示文件列表
                break;
        }
    }
}
