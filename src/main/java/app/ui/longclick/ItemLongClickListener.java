/*
 * Handles long clicks on rows of three kinds of list adapters, with the branch fixed by the mode
 * given at construction. Mode 0 opens a menu for a website row, anchored at the row's layout.
 * Modes 1 and 2 flip a download task's checked flag, put the adapter into selection mode, recolor
 * the card and keep the adapter's spanCount in step with the toggles, reporting it to the
 * adapter's listener. Any other mode shows a details dialog for a file. The owner, holder and item
 * must be of the types each branch casts them to, or the click throws a ClassCastException.
 */
package app.ui.longclick;


import app.download.ui.DownloadTaskAdapter;
import app.download.ui.TaskViewHolder;
import app.ui3.DialogManager;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ThemedActivity;
import app.calorie.MultiTypeAdapter;
import app.dispatch10.DuplicateAdapter;
import app.dispatch10.DuplicateGroup;
import app.dispatch6.CallbackDispatcher;
import app.util.MultiTaskHandler;

import com.elderex.toolbox.database.Website;
import com.elderex.toolbox.entity.download_task;
import com.elderex.toolbox.functions.duplicatefilechecker.DuplicateFileBrowserActivity;

import app.helper.Preconditions;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class ItemLongClickListener implements View.OnLongClickListener {
    /**
     * Selects the branch in onLongClick; no case matches 3, so the four-argument constructor's
     * mode falls to the default file branch.
     */
    public final int mode;
    public final RecyclerView.Adapter owner;
    public final RecyclerView.ViewHolder holder;
    public final Serializable item;

    /**
     * Nothing is checked here; a mismatched mode, adapter, item or holder only fails when the long
     * click arrives.
     */
    public ItemLongClickListener(RecyclerView.Adapter adapter, Serializable serializable, RecyclerView.ViewHolder viewHolder, int mode) {
        this.mode = mode;
        this.owner = adapter;
        this.item = serializable;
        this.holder = viewHolder;
    }

    @Override
    public final boolean onLongClick(View view) {
        // mode 0: website item, modes 1 and 2: download task items, any other mode: duplicate file
        switch (this.mode) {
            case 0: {
                MultiTypeAdapter multiTypeAdapter = (MultiTypeAdapter) this.owner;
                ConstraintLayout anchor = (ConstraintLayout) ((ItemViewHolder) this.holder).binding.items;
                Preconditions.showWebsiteMenu(multiTypeAdapter.listener, (Website) this.item, anchor);
                return true;
            }
            case 1: {
                DownloadTaskAdapter downloadTaskAdapter = (DownloadTaskAdapter) this.owner;
                download_task task = (download_task) this.item;
                // The flag is flipped first, so the color and the count both read the new state: a
                // task that is now checked gets checkedColor and adds one.
                task.setChecked(!task.isChecked());
                downloadTaskAdapter.selectionMode = true;
                ((CardView) ((TaskViewHolder) this.holder).binding.switchToggle).setCardBackgroundColor(task.isChecked() ? downloadTaskAdapter.checkedColor : downloadTaskAdapter.normalColor);
                if (task.isChecked()) {
                    // The count moves by one per toggle. Example: starting from 0, checking two
                    // tasks and then unchecking one leaves 1.
                    downloadTaskAdapter.spanCount++;
                } else {
                    downloadTaskAdapter.spanCount--;
                }
                // The listener is called after every toggle with the updated count, whether the
                // count went up or down.
                downloadTaskAdapter.listener.onItemRemoved(downloadTaskAdapter.spanCount);
                return true;
            }
            // Same steps as mode 1, except that the recolored card is the root of the download
            // ItemViewHolder binding instead of its switchToggle card.
            case 2: {
                DownloadTaskAdapter downloadTaskAdapter = (DownloadTaskAdapter) this.owner;
                download_task task = (download_task) this.item;
                task.setChecked(!task.isChecked());
                downloadTaskAdapter.selectionMode = true;
                ((CardView) ((app.download.ui.ItemViewHolder) this.holder).binding.root).setCardBackgroundColor(task.isChecked() ? downloadTaskAdapter.checkedColor : downloadTaskAdapter.normalColor);
                if (task.isChecked()) {
                    downloadTaskAdapter.spanCount++;
                } else {
                    downloadTaskAdapter.spanCount--;
                }
                downloadTaskAdapter.listener.onItemRemoved(downloadTaskAdapter.spanCount);
                return true;
            }
            default: {
                dispatch.CallbackDispatcher callback = ((DuplicateAdapter) this.owner).dispatcher;
                boolean handled;
                // Without a dispatcher no dialog is shown and false is returned, so the long click
                // counts as not handled.
                if (callback != null) {
                    this.holder.getAdapterPosition();
                    DialogManager.getInstance();
                    ThemedActivity activity = ((DuplicateFileBrowserActivity) callback.target).context;
                    File file = (File) this.item;
                    // The message lists the absolute path, the size formatted by formatSize and
                    // the last-modified time in the pattern yyyy-MM-dd HH:mm:ss in the default
                    // locale.
                    String message = "路径：" + file.getAbsolutePath() + "\n\n大小："
                            + DuplicateFileBrowserActivity.formatSize(file.length()) + "\n\n修改时间："
                            + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(file.lastModified()));
                    // The handler built from code 11, the dispatcher and the file is passed to the
                    // dialog as its action.
                    MultiTaskHandler action = new MultiTaskHandler(11, callback, file, false);
                    DialogManager.showAlertOnMainThread(action, activity, "文件详情", message, "打开", "取消",
                            "复制路径", true);
                    handled = true;
                } else {
                    handled = false;
                }
                return handled;
            }
        }
    }

    // Long click on a file of a duplicate group; the group itself is not used.
    public ItemLongClickListener(DuplicateAdapter adapter, DuplicateGroup group, File file, RecyclerView.ViewHolder viewHolder) {
        // Fixes mode 3, which reaches the default branch; the group argument is not stored.
        this.mode = 3;
        this.owner = adapter;
        this.item = file;
        this.holder = viewHolder;
    }
}
