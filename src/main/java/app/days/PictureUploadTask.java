/*
 * Finishes a picture upload on the add-day screen: mode 0 reports a failure, and any other mode
 * stores the uploaded path on the entry. Both paths dismiss the loading dialog first. Both cast
 * uploadTask.target to addDayActivity without a check, so the target must be that activity.
 */
package app.days;

import app.ThemedActivity;
import app.report.ErrorReporter;
import app.toolbox.callbacks.MultiCallback;
import app.ui3.DialogManager;
import app.util.AppUtils;

import com.elderex.toolbox.functions.days.addDayActivity;

public final class PictureUploadTask implements Runnable {
    public final int mode;
    public final MultiCallback uploadTask;
    public final String picturePath;

    public PictureUploadTask(MultiCallback uploadTask, String picturePath, int mode) {
        this.mode = mode;
        this.uploadTask = uploadTask;
        this.picturePath = picturePath;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                MultiCallback task = uploadTask;
                task.getClass();
                DialogManager.getInstance().dismissLoadingDialog();
                ThemedActivity self = ((addDayActivity) task.target).self;
                // The picturePath string is appended to the failure message, which is shown
                // through the activity's self reference.
                ErrorReporter.appendAndShow(new StringBuilder("图片上传失败: "), picturePath, self);
                break;
            }
            default: {
                MultiCallback task = uploadTask;
                task.getClass();
                DialogManager.getInstance().dismissLoadingDialog();
                addDayActivity activity = (addDayActivity) task.target;
                // The path is stored on dayCurrent before the success toast, so the entry already
                // holds the path when the toast appears.
                activity.dayCurrent.setPicture(picturePath);
                AppUtils.showFadingToast(activity.self, "图片上传成功");
                break;
            }
        }
    }
}
