/*
 * Handles clicks on the FileBrowserActivity screen by action code: 0 closes the activity, and any
 * other code asks for confirmation before deleting the selected files.
 */
package app.browse2;

import android.view.View;

import com.elderex.toolbox.browse.filebrowser.FileBrowserActivity;

import app.dialog.AlertDialogBuilder;
import app.habit.DialogClickListener;

public final class FileBrowserClickListener implements View.OnClickListener {
    public final int action;

    public FileBrowserClickListener(FileBrowserActivity activity, int type) {
        this.action = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        FileBrowserActivity activity = this.activity;
        switch (action) {
            case 0:
                // 返回键操作
                activity.finish();
                break;

            default:
                // 删除操作
                activity.getClass();
                // This only builds and shows the confirmation dialog. Nothing is deleted here;
                // deletion is left to the DialogClickListener with code 1, which runs when the
                // user presses the positive button.
                AlertDialogBuilder builder = new AlertDialogBuilder(activity, 0).setTitle("确认删除");
                builder.params.message = "确定要删除选中的文件吗？此操作不可恢复。";
                builder.setPositiveButton("确定", new DialogClickListener(activity, 1));
                builder.setNegativeButton("取消", null);
                builder.show();
                break;
        }
    }

    public final FileBrowserActivity activity;
}
