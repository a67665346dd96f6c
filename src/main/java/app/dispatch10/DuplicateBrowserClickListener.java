package app.dispatch10;

import android.view.View;

import com.elderex.toolbox.functions.duplicatefilechecker.DuplicateFileBrowserActivity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.habit.DialogClickListener;

/**
 * Type 0 closes the screen. Type 1 (the fab) asks before the selected duplicates are deleted;
 * the confirm button hands on to DialogClickListener type 12, which deletes them.
 */
public final class DuplicateBrowserClickListener implements View.OnClickListener {

    public final int type;

    public final DuplicateFileBrowserActivity activity;

    public DuplicateBrowserClickListener(DuplicateFileBrowserActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        DuplicateFileBrowserActivity activity = this.activity;
        switch (this.type) {
            case 0:
                activity.finish();
                break;
            default:
                new MaterialAlertDialogBuilder(activity, 0).setTitle("删除文件").setMessage(String.format("确定删除选中的 %d 个文件吗？", activity.adapter.countSelected())).setPositiveButton("删除", new DialogClickListener(activity, 12)).setNegativeButton("取消", null).show();
                break;
        }
    }
}
