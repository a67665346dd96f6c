/*
 * Handles popup menu choices in two separate contexts, chosen by which constructor is used: a
 * habit row menu (type 0) and a received-file menu (type 1). The habit menu opens the detail or
 * edit screen with the habit's createTime as habit_id, or asks for confirmation before deleting.
 * The file menu shares a file or confirms its deletion. Confirmations hand the work to a callback
 * object, so nothing is deleted inside this class.
 */
package app.habit;

import android.content.Intent;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.elderex.toolbox.R;
import com.elderex.toolbox.functions.habit.AddHabitActivity;
import com.elderex.toolbox.functions.habit.Habit;
import com.elderex.toolbox.functions.habit.HabitActivity;
import com.elderex.toolbox.functions.habit.HabitDetailActivity;

import app.fileshare.FileInfo;
import app.fileshare.ReceivedFilesFragment;
import app.shared.DispatchHolder;
import app.catalog.ResourceHistoryAction;
import app.ui3.DialogManager;
import app.util.CommonUtils;
import app.text.UrlBuilder;

public final class HabitMenuListener implements PopupMenu.OnMenuItemClickListener {

    /**
     * Holds a Habit for type 0 or a FileInfo for type 1, cast back in onMenuItemClick to match
     * target.
     */
    public final Object item;
    public final Object target;
    public final int type;

    /**
     * File-menu constructor. The other constructor sets type 0 for the habit menu.
     */
    public HabitMenuListener(ReceivedFilesFragment receivedFilesFragment, FileInfo fileInfo) {
        this.type = 1;
        this.target = receivedFilesFragment;
        this.item = fileInfo;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        switch (this.type) {
            case 0:
                HabitTodoAdapter habitTodoAdapter = (HabitTodoAdapter) this.target;
                int itemId = menuItem.getItemId();
                Object habit = this.item;
                if (itemId == R.id.habit_menu_detail) {
                    // The activity is read from the adapter's expandedMap. When it is null, each
                    // habit item still reports the click as handled but opens nothing.
                    HabitActivity habitActivity = (HabitActivity) habitTodoAdapter.expandedMap;
                    if (habitActivity == null) return true;
                    Intent intent = new Intent(habitActivity, HabitDetailActivity.class);
                    intent.putExtra("habit_id", ((Habit) habit).getCreateTime());
                    habitActivity.startActivity(intent);
                    return true;
                } else if (itemId == R.id.habit_menu_edit) {
                    HabitActivity habitActivity = (HabitActivity) habitTodoAdapter.expandedMap;
                    if (habitActivity == null) return true;
                    Intent intent = new Intent(habitActivity, AddHabitActivity.class);
                    intent.putExtra("habit_id", ((Habit) habit).getCreateTime());
                    habitActivity.startActivity(intent);
                    return true;
                } else if (itemId != R.id.habit_menu_delete) {
                    return false;
                } else {
                    HabitActivity habitActivity = (HabitActivity) habitTodoAdapter.expandedMap;
                    if (habitActivity == null) return true;
                    DialogManager.getInstance();
                    // Deletion waits for the confirm dialog. A DispatchHolder with type 24 carries
                    // the activity and the habit to its callback.
                    DialogManager.showConfirmDialog(habitActivity, "删除习惯", "确定要删除习惯 \"" + ((Habit) habit).getName() + "\" 吗？此操作不可撤销。", "删除", "取消", "", new DispatchHolder(24, habitActivity, (Habit) habit));
                    return true;
                }
            default:
                ReceivedFilesFragment receivedFilesFragment = (ReceivedFilesFragment) this.target;
                // File items are matched by title text, not by id. A title other than the two
                // shown does nothing and still returns true.
                String title = menuItem.getTitle().toString();
                boolean isShare = "分享".equals(title);
                Object fileInfo = this.item;
                if (isShare) {
                    CommonUtils.openOrShareFile(receivedFilesFragment.requireContext(), ((FileInfo) fileInfo).path, true);
                } else if ("删除".equals(title)) {
                    DialogManager.getInstance();
                    DialogManager.showAlertOnMainThread(new ResourceHistoryAction(18, receivedFilesFragment, (FileInfo) fileInfo, false), receivedFilesFragment.requireContext(), "确认删除", UrlBuilder.join(new StringBuilder("确定要删除文件 \""), ((FileInfo) fileInfo).name, "\" 吗？"), "删除", "取消", "", true);
                }
                return true;
        }
    }

    public HabitMenuListener(HabitTodoAdapter habitTodoAdapter, Habit habit, int i) {
        this.type = 0;
        this.target = habitTodoAdapter;
        this.item = habit;
    }
}
