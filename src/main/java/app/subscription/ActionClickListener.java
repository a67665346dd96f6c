package app.subscription;

import android.os.SystemClock;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.account.ProductOption;
import app.adapter2.MultiTypeAdapter;
import app.adapter3.MixedListAdapter;
import app.asset.ui.AssetViewHolder;
import app.browse2.ActionHolder;
import app.browse2.FileItem;
import app.browse2.FileItemListener;
import app.callbacks3.CallbackDispatcher;
import app.color.ColorListFragment;
import app.color.ListItemState;
import app.download.ui.DownloadTaskAdapter;
import app.download.ui.TaskActionListener;
import app.emoji.ContentAdapter;
import emoji.EmojiDownloadItem;
import app.emoji.EmojiAdapter;
import app.emoji.EmojiGroup;
import app.emoji.EmojiItem;
import app.font.FontConfig;
import app.idphoto.PhotoSpecAdapter;
import app.idphoto.listeners.IdPhotoConfigMenuListener;
import app.label.LabeledSize;
import app.list.ToolboxAdapter;
import app.task2.TaskAction;
import app.ui3.OptionItem;
import app.ui3.OptionSheet;
import app.ui3.DialogManager;
import app.wrapper.TaskHolder;

import com.google.android.material.button.MaterialButton;
import com.elderex.toolbox.database.Asset;
import com.elderex.toolbox.database.Subscription;
import com.elderex.toolbox.database.TodoItem;
import com.elderex.toolbox.database.TodoTag;
import com.elderex.toolbox.entity.download_task;
import com.elderex.toolbox.functions.colorpalette.ColorPaletteActivity;
import com.elderex.toolbox.functions.days.emoji.DiyEmojiDownloadActivity;
import com.elderex.toolbox.functions.days.emoji.emojiChooseActivity;
import com.elderex.toolbox.functions.idphoto.IdPhotoConfigActivity;
import com.elderex.toolbox.functions.todo.TodoTagSortActivity;
import com.elderex.toolbox.user.rechargeActivity;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.litepal.LitePal;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Picks the onClick branch: values 0 to 9 have their own cases, and any other value falls to
     * the asset-deletion default.
     */
    public final int mode;
    /**
     * Declared as Object so each branch can cast it to its own adapter or view holder type.
     */
    public final Object owner;
    /**
     * Adapter position captured when the listener was built; it is used for row notifications and
     * stored as the selected index, and it is not updated if rows move before the click.
     */
    public final int position;
    public final Object item;

    /**
     * Sets the same four fields as the constructor at the end of the class; only the parameter
     * order and the Adapter type of owner differ.
     */
    public ActionClickListener(int position, int mode, RecyclerView.Adapter owner, Object item) {
        this.mode = mode;
        this.owner = owner;
        this.position = position;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                {
                    // Mode 0: the owner is a subscription row holder. This branch deletes nothing
                    // itself; the dialog receives a TaskAction with code 3 holding the activity,
                    // subscription and position.
                    var holder = (SubscriptionViewHolder) this.owner;
                    var adapter = holder.adapter;
                    var activity = adapter.hostActivity;
                    var subscription = (Subscription) this.item;

                    // 显示确认删除对话框
                    DialogManager.showConfirmDialog(
                            activity.self,
                            "删除订阅",
                            "确定要删除\"" + subscription.getTitle() + "\"吗？此操作不可恢复。",
                            "删除",
                            "取消",
                            null,
                            new TaskAction(activity, subscription, this.position, 3)
                    );
                    break;
                }
            case 1:
                {
                    // Mode 1 status rules: 0, 2 and 5 become 6 and are reported through
                    // onTaskClick; 1 becomes 2 and is reported through onTaskChecked; any other
                    // status is left as is. For example, a task at status 5 ends at 6. The row is
                    // redrawn in every case, and a null listener only skips the report.
                    DownloadTaskAdapter adapter = (DownloadTaskAdapter) this.owner;
                    // Dereferences the adapter so that a null owner fails here with
                    // NullPointerException before the task is touched.
                    adapter.getClass();
                    download_task task = (download_task) this.item;
                    int status = task.getStatus();
                    if (status != 0) {
                        if (status != 1) {
                            if (status == 2 || status == 5) {
                                task.setStatus(6);
                                TaskActionListener taskActionListener = adapter.listener;
                                if (taskActionListener != null) {
                                    taskActionListener.onTaskClick(task);
                                }
                                adapter.notifyItemChanged(this.position);
                                break;
                            }
                            // 其他状态只刷新条目
                            adapter.notifyItemChanged(this.position);
                            break;
                        } else {
                            task.setStatus(2);
                            TaskActionListener taskActionListener = adapter.listener;
                            if (taskActionListener != null) {
                                taskActionListener.onTaskChecked(task);
                            }
                            adapter.notifyItemChanged(this.position);
                            break;
                        }
                    }

                    // Reached only for status 0, which gets the same handling as 2 and 5.
                    task.setStatus(6);
                    TaskActionListener taskActionListener = adapter.listener;
                    if (taskActionListener != null) {
                        taskActionListener.onTaskClick(task);
                    }
                    adapter.notifyItemChanged(this.position);
                    break;
                }
            case 2:
                {
                    // Mode 2 keeps no state of its own: the adapter's header must implement
                    // FileItemListener and receives the file item and its position.
                    MixedListAdapter adapter = (MixedListAdapter) this.owner;
                    ((FileItemListener) adapter.header).onItemClick((FileItem) this.item, this.position);
                    break;
                }
            case 3:
                {
                    ToolboxAdapter adapter = (ToolboxAdapter) this.owner;
                    adapter.getClass();
                    TodoTag tag = (TodoTag) this.item;
                    List<TodoItem> todosWithTag = LitePal.where("tag = ?", tag.getName()).find(TodoItem.class);
                    if (!todosWithTag.isEmpty()) {
                        var message =
                                "有" +
                                        todosWithTag.size() +
                                        "个待办事项使用了该标签，删除标签将会将这些待办事项移至\"全部\"分类，确定要删除吗？";
                        DialogManager.getInstance().showAlertOnMainThread(
                                new TaskAction(adapter, tag, this.position, 5),
                                (TodoTagSortActivity) adapter.host,
                                "提示",
                                message,
                                "删除",
                                "取消",
                                "",
                                true);
                    } else {
                        adapter.deleteTodoTag(tag, this.position);
                    }
                    break;
                }
            case 4:
                {
                    MultiTypeAdapter adapter = (MultiTypeAdapter) this.owner;
                    // Mode 4 behaves like an accordion over the activity's colorAdapter list.
                    // Clicking an expanded row collapses it; clicking a collapsed row first
                    // collapses every row, then expands this one, so at most one row stays
                    // expanded. If the position is out of range, the toggle is skipped but the
                    // refresh and filter below still run.
                    ColorPaletteActivity activity = (ColorPaletteActivity) adapter.host;
                    if (activity != null) {
                        MultiTypeAdapter colorAdapter = activity.colorAdapter;
                        if (this.position >= 0 && this.position < ((List) colorAdapter.items).size()) {
                            ListItemState clickedItem = (ListItemState) ((List) colorAdapter.items).get(this.position);
                            if (clickedItem.expanded) {
                                clickedItem.expanded = false;
                            } else {
                                for (ListItemState itemData : (List<ListItemState>) colorAdapter.items) {
                                    itemData.expanded = false;
                                }
                                clickedItem.expanded = true;
                            }
                        }
                        // A full refresh is needed because the loop above can change any row, not
                        // only the clicked one.
                        colorAdapter.notifyDataSetChanged();
                        ColorListFragment[] fragments = activity.fragments;
                        if (fragments != null && fragments.length > 0) {
                            // The filtered fragment is the one at the ViewPager2's current page
                            // index, so the array must line up with the pager pages.
                            ColorListFragment currentFragment = fragments[((ViewPager2) activity.binding.quaternary).getCurrentItem()];
                            // The expanded flag is read from this.item, so the filter follows the
                            // toggle above only when item is the same object stored at position in
                            // the list.
                            ListItemState clickedItem = (ListItemState) this.item;
                            if (clickedItem.expanded) {
                                currentFragment.filterByHue(clickedItem);
                            } else {
                                currentFragment.filterByHue(null);
                            }
                        }
                    }
                    break;
                }
            case 5:
                {
                    ToolboxAdapter adapter = (ToolboxAdapter) this.owner;
                    var sheet = (OptionSheet) adapter.host;
                    // Mode 5 reports the position and the option label to the sheet's listener
                    // first, and only then dismisses the sheet.
                    sheet.listener.onOptionSelected(this.position, ((OptionItem) this.item).label);
                    sheet.dismiss();
                    break;
                }
            case 6:
                {
                    app.idphoto.PhotoSpecAdapter adapter = (app.idphoto.PhotoSpecAdapter) this.owner;
                    IdPhotoConfigMenuListener listener =
                            adapter.host;
                    if (listener != null) {
                        IdPhotoConfigActivity activity = listener.activity;
                        // Mode 6 stores the chosen size on the activity and moves the size
                        // adapter's selection. The full refresh also redraws the row that was
                        // selected before. A null host does nothing.
                        activity.selectedSize = (LabeledSize) this.item;
                        PhotoSpecAdapter sizeAdapter =
                                activity.sizeAdapter;
                        sizeAdapter.selectedPosition = this.position;
                        sizeAdapter.notifyDataSetChanged();
                    }
                    break;
                }
            case 7:
                {
                    ToolboxAdapter adapter = (ToolboxAdapter) this.owner;
                    rechargeActivity activity = (rechargeActivity) adapter.host;
                    // Mode 7 is single selection: every option's flag is cleared, memberType takes
                    // the clicked option's productId, and the clicked index is flagged. The
                    // position must be a valid index into productOptions.
                    for (int i = 0; i < activity.productOptions.size(); i++) {
                        activity.productOptions.get(i).selected = false;
                    }
                    activity.memberType = ((ProductOption) this.item).productId;
                    activity.productOptions.get(this.position).selected = true;
                    adapter.notifyDataSetChanged();
                    break;
                }
            case 8:
                {
                    ContentAdapter adapter = (ContentAdapter) this.owner;
                    DiyEmojiDownloadActivity activity = (DiyEmojiDownloadActivity) adapter.owner;
                    // 检查是否可以选择
                    if (this.position != activity.selectedIndex) {
                        EmojiDownloadItem selectedItem = (EmojiDownloadItem) this.item;
                        if (selectedItem.installed) {
                            // 取消之前选中的表情
                            if (activity.selectedIndex != -1) {
                                activity.emojiItems.get(activity.selectedIndex).selected = false;
                            }
                            adapter.notifyItemChanged(activity.selectedIndex);
                            // 设置新选中的表情
                            selectedItem.selected = true;
                            adapter.notifyItemChanged(this.position);
                            activity.selectedIndex = this.position;

                            // 保存并广播
                            MMKV.defaultMMKV().encode(
                                    "emoji_key_used",
                                    selectedItem.key
                            );
                            MMKV.defaultMMKV().encode(
                                    "emoji_path",
                                    selectedItem.filePath
                            );
                            DiyEmojiDownloadActivity.broadcastEmojiChange(activity);
                        }
                    }
                    break;
                }
            case 9:
                {
                    EmojiAdapter adapter = (EmojiAdapter) this.owner;
                    emojiChooseActivity activity = adapter.activity;
                    // Mode 9: position 0 opens the random-group dialog, and any other position
                    // selects an emoji from the grid.
                    if (this.position == 0) {
                        // 位置 0：弹出随机表情组对话框
                        TaskHolder taskHolder = new TaskHolder(1, false);
                        taskHolder.first = null;
                        ArrayList<EmojiGroup> groupEmojis = activity.allEmojis;
                        final var task = new CallbackDispatcher(adapter, 11);

                        // 随机显示一组表情
                        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity, 2132017452);
                        View root = activity.getLayoutInflater().inflate(2131558776, null, false);
                        // missingId is moved to each id just before that id is looked up. The
                        // exception after the nested checks therefore names the first view that
                        // was not found.
                        int missingId = 2131362232;
                        MaterialButton switchButton = (MaterialButton) views.ViewFinder.findChildViewById(root, 2131362232);
                        if (switchButton != null) {
                            missingId = 2131362252;
                            ImageView refreshView = (ImageView) views.ViewFinder.findChildViewById(root, 2131362252);
                            if (refreshView != null) {
                                missingId = 2131362688;
                                TextView titleText = (TextView) views.ViewFinder.findChildViewById(root, 2131362688);
                                if (titleText != null) {
                                    missingId = 2131363511;
                                    // These two views are only checked for presence and are not
                                    // kept.
                                    if ((ConstraintLayout) views.ViewFinder.findChildViewById(root, 2131363511) != null) {
                                        missingId = 2131364447;
                                        if ((TextView) views.ViewFinder.findChildViewById(root, 2131364447) != null) {
                                            missingId = 2131364458;
                                            TextView keywordText = (TextView) views.ViewFinder.findChildViewById(root, 2131364458);
                                            if (keywordText != null) {
                                                ConstraintLayout layout = (ConstraintLayout) root;
                                                final ActionHolder action_binding = new ActionHolder(layout, switchButton, refreshView, titleText, keywordText);

                                                // 随机选择一组表情
                                                taskHolder.second = groupEmojis.get(new Random().nextInt(groupEmojis.size()));
                                                if (((EmojiGroup) taskHolder.second).selectedIndex != 0) {
                                                    // selectedIndex 不为 0 时重新随机选择
                                                    taskHolder.second = groupEmojis.get(new Random().nextInt(groupEmojis.size()));
                                                }
                                                if (((EmojiGroup) taskHolder.second).selectedIndex != 0) {
                                                    // selectedIndex 不为 0 时重新随机选择
                                                    taskHolder.second = groupEmojis.get(new Random().nextInt(groupEmojis.size()));
                                                }
                                                if (((EmojiGroup) taskHolder.second).selectedIndex != 0) {
                                                    // selectedIndex 不为 0 时重新随机选择
                                                    taskHolder.second = groupEmojis.get(new Random().nextInt(groupEmojis.size()));
                                                }

                                                // 更新UI
                                                if (FontConfig.loaded) {
                                                    // The custom typeface is applied only once
                                                    // FontConfig reports it as loaded; otherwise the
                                                    // title keeps its default face.
                                                    titleText.setTypeface(FontConfig.typeface);
                                                }
                                                titleText.setText(((EmojiGroup) taskHolder.second).title);
                                                keywordText.setText(((EmojiGroup) taskHolder.second).keyword);

                                                // 设置点击事件
                                                refreshView.setOnClickListener(new app.pomodoro.listeners.ActionClickListener(taskHolder, groupEmojis, action_binding, 3));
                                                switchButton.setOnClickListener(new app.holiday.ActionClickListener(20, taskHolder, task));

                                                // 显示对话框
                                                taskHolder.first = builder.create();
                                                ((androidx.appcompat.app.AlertDialog) taskHolder.first).setCanceledOnTouchOutside(true);
                                                ((androidx.appcompat.app.AlertDialog) taskHolder.first).show();
                                                ((androidx.appcompat.app.AlertDialog) taskHolder.first).getWindow().clearFlags(131080);
                                                ((androidx.appcompat.app.AlertDialog) taskHolder.first).getWindow().setSoftInputMode(4);

                                                // 设置Window
                                                Window window = ((androidx.appcompat.app.AlertDialog) taskHolder.first).getWindow();
                                                WindowManager.LayoutParams attributes = ((androidx.appcompat.app.AlertDialog) taskHolder.first).getWindow().getAttributes();
                                                Display display = activity.getWindowManager().getDefaultDisplay();
                                                int width400dp = android.support.v4.media.session.UiHelpers.dpToPx(activity, 400.0f);
                                                // If 420dp is wider than the display, the dialog
                                                // takes the full display width; otherwise it is
                                                // 400dp. At density 3 on a 1080px-wide screen, 1260
                                                // > 1080 gives 1080; on a 1440px-wide screen it
                                                // gives 1200.
                                                attributes.width = (android.support.v4.media.session.UiHelpers.dpToPx(activity, 420.0f) > display.getWidth()) ? display.getWidth() : width400dp;
                                                attributes.height = display.getHeight();
                                                window.setGravity(17);
                                                // The dialog is vertically offset by 40% of the
                                                // display height; for example, 960px on a 2400px
                                                // display.
                                                attributes.y = (int) (display.getHeight() * 0.4d);
                                                window.setAttributes(attributes);
                                                window.setContentView(layout);
                                                // The return skips both the break and the
                                                // missing-view exception below.
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Reached only when one of the six lookups returned null.
                        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
                    } else {
                        // 处理表情项的点击事件
                        EmojiItem item = (EmojiItem) this.item;
                        // Items whose name starts with 换一种 are ignored by this branch.
                        if (!item.name.startsWith("换一种")) {
                            // 检查是否可以选择
                            if (this.position != activity.selectedIndex) {
                                // 取消之前选中的表情
                                activity.emojiList.get(activity.selectedIndex).selected = false;
                                adapter.notifyItemChanged(activity.selectedIndex);
                                // 设置新选中的表情
                                activity.selectedIndex = this.position;
                                item.selected = true;
                                adapter.notifyItemChanged(this.position);
                                // 立即结束touch事件，不等ACTION_UP
                                activity.emojiRecyclerView.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), 3, 0.0f, 0.0f, 0));
                                // Scrolls to item.id, not to the adapter position, with a negative
                                // offset of 30dp unless the position is 1. At density 3 that
                                // offset is -90px.
                                GridLayoutManager layoutManager = (GridLayoutManager) activity.emojiRecyclerView.getLayoutManager();
                                // 位置为 1 时不偏移，否则向上偏移 30dp
                                layoutManager.scrollToPositionWithOffset(item.id, -android.support.v4.media.session.UiHelpers.dpToPx(activity, this.position == 1 ? 0.0f : 30.0f));
                            }
                        }
                    }
                    break;
                }
            default:
                {
                    // Default branch: the owner is an asset row holder. The alert carries
                    // TaskAction code 18 with the activity, asset and position; nothing is deleted
                    // here.
                    var holder = (AssetViewHolder) this.owner;
                    var activity = holder.adapter.activity;
                    activity.getClass();

                    var asset = (Asset) this.item;

                    DialogManager.getInstance().showAlertOnMainThread(
                            new TaskAction(activity, asset, this.position, 18),
                            activity,
                            "删除确认",
                            "确定要删除'" + asset.getTitle() + "'吗？此操作不可恢复。",
                            "删除",
                            "取消",
                            "",
                            true);
                    break;
                }
        }
    }

    /**
     * Second constructor; it takes its arguments in the order owner, item, position, mode.
     */
    public ActionClickListener(Object owner, Object item, int position, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.item = item;
        this.position = position;
    }
}
