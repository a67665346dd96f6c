/*
 * Runs the file list load for FileBrowserActivity in two phases, chosen by the action code. Action
 * 0 clears and refills the activity's shared fileItems list from activity.files, extracting APK
 * icons as it goes. It then posts a new FileLoadTask with action 1 to mainHandler. Action 1 hides
 * the progress bar and shows either the empty view or the list. It then switches selection mode
 * on, notifies the adapter, shows the FAB and sets up the select menu item and toolbar. The
 * adapter is notified only in phase 1, after the list has been fully rebuilt.
 */
package app.browse2;

import android.content.pm.PackageManager;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.elderex.toolbox.R;
import com.elderex.toolbox.browse.filebrowser.FileBrowserActivity;

import java.io.File;
import java.util.ArrayList;

public final class FileLoadTask implements Runnable {

    public final FileBrowserActivity activity;
    
    public final int action;
    
    @Override
    public final void run() {
        switch (action) {
            case 0:
                // 加载文件并处理
                FileBrowserActivity activity = this.activity;
                // This is the same list that phase 1 and the activity's adapter read, so it is
                // cleared and refilled in place.
                ArrayList<FileItem> fileItems = activity.fileItems;
                
                // 清空旧列表
                fileItems.clear();
                PackageManager pm = activity.getPackageManager();
                
                // 遍历文件，创建FileItem对象
                for (File file : (java.util.List<File>) activity.files) {
                    if (file.exists()) {
                        FileItem item = new FileItem();
                        item.file = file;
                        item.name = file.getName();
                        item.path = file.getAbsolutePath();
                        item.size = file.length();
                        // Both flags receive the same value so that readers of either field see
                        // it.
                        item.directory = item.isDirectory = file.isDirectory();
                        
                        // 如果是APK文件，提前加载图标
                        if (item.isApkFile()) {
                            // Icon extraction happens inside the load loop, so the list appears
                            // only after every APK in it has been processed.
                            item.loadApkIcon(activity.context, pm);
                        }
                        
                        fileItems.add(item);
                    }
                }
                
                // 通过主线程Handler更新UI
                activity.mainHandler.post(new FileLoadTask(activity, 1));
                break;
                
            // Every action other than 0 performs the UI update.
            default:
                // 更新UI
                FileBrowserActivity activity2 = this.activity;
                ((ProgressBar) activity2.binding.list).setVisibility(View.GONE);
                
                // 显示文件列表
                if (activity2.fileItems.isEmpty()) {
                    ((LinearLayout) activity2.binding.owner).setVisibility(View.VISIBLE);
                } else {
                    ((RecyclerView) activity2.binding.holder).setVisibility(View.VISIBLE);
                }
                
                // 更新适配器
                activity2.selectionMode = true;
                activity2.fileAdapter.notifyDataSetChanged();
                
                // 显示FAB
                ((FloatingActionButton) activity2.binding.state).show();
                
                // 更新工具栏
                MenuItem selectItem = ((Toolbar) activity2.binding.view).getMenu().findItem(R.id.select);
                if (selectItem != null) {
                    selectItem.setVisible(true);
                    // The icon reflects the current allSelected value.
                    selectItem.setIcon(activity2.allSelected ? R.drawable.clear_black_24 : R.drawable.qr_scanner_black_24);
                }
                
                activity2.updateToolbar();
                
                // 再次刷新适配器
                activity2.fileAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Type 0 performs the load; any other type performs the UI update.
     */
    public FileLoadTask(FileBrowserActivity activity, int type) {
        this.action = type;
        this.activity = activity;
    }

}
