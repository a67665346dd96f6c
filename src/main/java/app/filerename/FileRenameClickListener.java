/*
 * Routes taps on the file-rename screen to one of three actions, chosen by an integer given at
 * construction: closing the screen, opening the file browser for a result, or offering a list of
 * rename modes. One class serves several buttons, so each button gets its own instance with its
 * own action value.
 */
package app.filerename;

import app.ui3.DialogManager;

import android.content.Intent;
import android.view.View;

import app.habit.DialogClickListener;
import com.elderex.toolbox.browse.filebrowser.AdvancedFileBrowserActivity;
import com.elderex.toolbox.functions.filerename.FileRenameActivity;

public final class FileRenameClickListener implements View.OnClickListener {
    public final int action;
    public final FileRenameActivity activity;

    public FileRenameClickListener(FileRenameActivity fileRenameActivity, int action) {
        this.action = action;
        this.activity = fileRenameActivity;
    }

    @Override
    public final void onClick(View view) {
        FileRenameActivity fileRenameActivity = this.activity;
        int i = this.action;
        switch (i) {
            case 0:
                fileRenameActivity.finish();
                return;
            case 1:
                // The picked result comes back to the activity's onActivityResult under request
                // code 1002, so that code must match what the activity checks.
                fileRenameActivity.startActivityForResult(new Intent(fileRenameActivity, AdvancedFileBrowserActivity.class), 1002);
                return;
            default:
                {
                    String[] modes = {"\u66ff\u6362\u6587\u672c", "\u65b0\u6587\u4ef6\u540d+\u6570\u503c",
                            "\u81ea\u5b9a\u4e49\u683c\u5f0f"};
                    // Any action other than 0 or 1 lands here, and the list of three modes is
                    // shown; the chosen entry is handled by a DialogClickListener built with
                    // action 14.
                    DialogManager.getInstance().showListDialog(fileRenameActivity,
                            "\u9009\u62e9\u91cd\u547d\u540d\u6a21\u5f0f", modes, null,
                            new DialogClickListener(fileRenameActivity, 14));
                    return;
                }
        }
    }
}
