/*
 * Handles clicks for three unrelated uses, by mode. 0 picks a brush colour in the paint panel, 1
 * opens the edit menu for a website group, and any other mode starts an emoji download. The Object
 * slots target, data and extra hold different types per mode and are cast back in onClick, so the
 * constructor used must match the mode.
 */
package whiteboard;

import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.list.ToolboxAdapter;
import app.config.StoragePaths;
import v6.StoredItem;
import app.emoji.ContentAdapter;
import emoji.EmojiDownloadItem;
import app.emoji.EmojiViewHolder;
import app.exception.AppException;
import app.favor.ui.FavorListFragment;
import app.favor.ui.TagItemHolder;
import app.favor.ui.WebsiteMenuClickListener;
import app.emoji.EmojiDownloadListener;

import com.google.android.material.button.MaterialButton;
import com.elderex.toolbox.database.websiteGroup;
import com.elderex.toolbox.functions.days.emoji.DiyEmojiDownloadActivity;
import com.elderex.toolbox.functions.whiteBoard.PaintActivity;
import com.elderex.toolbox.myViews.PaintView;

import java.io.File;


/**
 * 统一的 View.OnClickListener 实现，根据 mode 执行不同行为。
 */
public final class PaintItemClickListener implements View.OnClickListener {

    public final int position;
    public final int mode;
    public final Object target;   // PaintActivity / adapter
    public final Object data;  // ImageView[] / view holder
    public final Object extra;  // int[] colors / websiteGroup / emojiItem

    /** mode=0：笔刷颜色选择器。 */
    public PaintItemClickListener(PaintActivity activity,
                                 ImageView[] allButtons,
                                 int clickedIndex,
                                 int[] colors) {
        this.mode = 0;
        this.target = activity;
        this.data = allButtons;
        this.position = clickedIndex;
        this.extra = colors;
    }

    /**
     * Used for mode 1 and the download mode; position is passed on to the menu or download
     * listener.
     */
    public PaintItemClickListener(RecyclerView.Adapter adapter, RecyclerView.ViewHolder holder, Object extra, int position, int mode) {
        this.mode = mode;
        this.target = adapter;
        this.data = holder;
        this.extra = extra;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        int localPos = this.position;
        Object extra = this.extra;
        Object data = this.data;
        Object target = this.target;
        switch (mode) {
            case 0 -> {
                // 笔刷颜色被点击
                PaintActivity host = (PaintActivity) target;
                ImageView[] buttons = (ImageView[]) data;
                int[] colors = (int[]) extra;
                // Clearing every button first leaves exactly one selected, the clicked view.
                for (ImageView iv : buttons) {
                    iv.setSelected(false);
                }
                v.setSelected(true);
                // penStyle keeps the index so reopening the panel can reselect this button. The
                // index must be valid in colors, which has eight entries in
                // PaintToolClickListener.
                host.penStyle = localPos;
                host.brushColor = colors[localPos];
                ((PaintView) host.binding.holder).setPenColor(host.brushColor);
                ((ImageView) host.binding.loader).setImageTintList(ColorStateList.valueOf(host.brushColor));
            }
            case 1 -> {
                // 标签编辑菜单
                ToolboxAdapter adapter = (ToolboxAdapter) target;
                androidx.appcompat.widget.PopupMenu menuHolder =
                        new androidx.appcompat.widget.PopupMenu(((FavorListFragment) adapter.host).context, (ImageButton) ((TagItemHolder) data).binding.payload);
                android.view.Menu menu = menuHolder.getMenu();
                // Item ids 1, 2 and 3 stand for edit, sort and delete in WebsiteMenuClickListener,
                // which also receives the group and its position.
                menu.add(0, 1, 0, "编辑");
                menu.add(0, 2, 0, "排序");
                menu.add(0, 3, 0, "删除");
                menuHolder.setOnMenuItemClickListener(new WebsiteMenuClickListener(adapter, (websiteGroup) extra, localPos));
                menuHolder.show();
            }
            default -> {
                // 下载表情按钮点击
                ContentAdapter adapter = (ContentAdapter) target;
                EmojiViewHolder holder = (EmojiViewHolder) data;
                ((MaterialButton) holder.binding.first).setVisibility(View.GONE);
                ((TextView) holder.binding.statusText).setText("下载中");
                // The directory is created, with any missing parents, before the task is queued.
                File emojiDir = new File(StoragePaths.fontDirectory);
                if (!emojiDir.exists()) {
                    emojiDir.mkdirs();
                }
                EmojiDownloadItem item = (EmojiDownloadItem) extra;
                String downloadUrl = item.url;
                String targetPath = item.filePath;
                StoredItem bmTask = new StoredItem();
                // The URI is checked before the path. If either is null or empty, AppException is
                // thrown out of onClick and no task is queued.
                if (TextUtils.isEmpty(downloadUrl)) {
                    throw new AppException("uri cannot be null.");
                }
                bmTask.uri = downloadUrl;
                if (TextUtils.isEmpty(targetPath)) {
                    throw new AppException("path cannot be null.");
                }
                bmTask.path = targetPath;
                System.currentTimeMillis();
                // key is always null here, so the task id is the download URL; two clicks for the
                // same URL produce tasks with the same id.
                String key = null;
                if (TextUtils.isEmpty(key)) {
                    bmTask.id = downloadUrl;
                } else {
                    bmTask.id = key;
                }
                // The listener receives the adapter, holder, item and position, so it has this
                // row's views and index.
                bmTask.listener = new EmojiDownloadListener(adapter, holder, item, localPos);
                ((DiyEmojiDownloadActivity) adapter.owner).downloadService.addTask(bmTask);
            }
        }
    }
}
