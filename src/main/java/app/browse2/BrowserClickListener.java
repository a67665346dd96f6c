/*
 * Routes a click to AdvancedFileBrowserActivity according to the action code fixed at
 * construction. Code 0 starts the storage permission check and code 1 acts as Back. Any other code
 * collects the files of all selected FileItems and returns them to the caller as the activity
 * result.
 */
package app.browse2;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.elderex.toolbox.browse.filebrowser.AdvancedFileBrowserActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.util.AppUtils;

public final class BrowserClickListener implements View.OnClickListener {
    public final int action;

    public BrowserClickListener(AdvancedFileBrowserActivity activity, int type) {
        action = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AdvancedFileBrowserActivity activity = this.activity;
        switch (action) {
            case 0:
                activity.checkStoragePermission();

                break;
            case 1:
                activity.onBackPressed();

                break;

            default:
                // 返回选中的文件

                activity.getClass();
                List<File> selectedFiles = new ArrayList<>();
                for (FileItem item : activity.fileItems) {
                    if (item.selected) {
                        selectedFiles.add(item.file);
                    }
                }

                // With nothing selected, a toast is shown and the method returns without setting a
                // result, so the screen stays open.
                if (selectedFiles.isEmpty()) {
                    AppUtils.showFadingToast(activity.context, "请至少选择一个文件");
                    return;
                }

                // 返回结果
                Intent resultIntent = new Intent();
                // The cast holds because selectedFiles was created as an ArrayList. ArrayList and
                // File are both Serializable, so the list travels under "selected_files".
                resultIntent.putExtra("selected_files", (ArrayList<File>) selectedFiles);
                activity.setResult(Activity.RESULT_OK, resultIntent);
                activity.finish();
                break;
        }
    }

    public final AdvancedFileBrowserActivity activity;
}
