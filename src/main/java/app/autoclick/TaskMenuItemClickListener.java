/*
 * Acts on a task's popup menu choice: item 1 opens a rename dialog and item 2 a delete
 * confirmation, both through DialogManager and both on the activity held by the adapter's host
 * handler. The task and list position given at construction are passed into the dialog callbacks,
 * so they act on the row the menu was opened for. Any other item id is left unhandled.
 */
package app.autoclick;

import app.adapter.MultiTypeAdapter;
import app.dispatch7.MultiActionHandler;
import app.task2.TaskAction;
import app.ui3.DialogManager;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.elderex.toolbox.entity.AutoClickTask;
import com.elderex.toolbox.functions.autoclick.AutoClickActivity;

/**
 * 任务弹出菜单的点击监听：1 为重命名，2 为删除
 */
public final class TaskMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {

    public final TaskViewHolder owner;
    public final AutoClickTask task;
    public final int position;

    public TaskMenuItemClickListener(TaskViewHolder owner, AutoClickTask task, int position) {
        this.owner = owner;
        this.task = task;
        this.position = position;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        MultiTypeAdapter adapter = owner.adapter;
        boolean handled = true;
        if (itemId == 1) {
            MultiActionHandler taskAction = (MultiActionHandler) adapter.host;
            // Without a host handler no dialog appears, yet the item still counts as handled.
            if (taskAction != null) {
                DialogManager.getInstance();
                String name = task.getName();
                // The rename dialog starts with the task's current name as its text and is given a
                // separate message for a name that already exists.
                app.habit.MultiActionHandler renameHandler = new app.habit.MultiActionHandler(taskAction, task, position, 4);
                DialogManager.showTextInputDialog((AutoClickActivity) taskAction.target, "重命名任务", "确定", name,
                        "请输入新的任务名称", null,
                        "任务名称已存在", true, renameHandler);
            }
        } else if (itemId == 2) {
            MultiActionHandler taskAction = (MultiActionHandler) adapter.host;
            if (taskAction != null) {
                DialogManager.getInstance();
                String message = "确定要删除任务 \"" + task.getName()
                        + "\" 吗？此操作无法撤销。";
                TaskAction deleteCallback = new TaskAction(taskAction, task, position, 19);
                DialogManager.showAlertOnMainThread(deleteCallback, (AutoClickActivity) taskAction.target, "删除任务", message,
                        "确定删除", "取消", "", true);
            }
        } else {
            // Unknown ids return false so the menu event is not consumed.
            handled = false;
        }
        return handled;
    }
}
