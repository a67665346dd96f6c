/*
 * Runnable that tells the user through a fading toast whether saving an app icon to the gallery
 * worked. It picks the success or failure message from saved. taskType selects a branch, but both
 * branches show the same messages, so only saved decides the output.
 */
package appmanager;

import app.util.AppUtils;

import com.elderex.toolbox.functions.appmanager.AppManagerActivity;

/**
 * 图标保存结果处理任务
 */
public final class IconSaveResultTask implements Runnable {
    public final AppManagerActivity activity;
    /**
     * True picks the saved-to-gallery message, false the save-failed one.
     */
    public final boolean saved;
    public final int taskType;

    public IconSaveResultTask(AppManagerActivity activity,boolean saved, int taskType) {
        this.taskType = taskType;
        this.activity = activity;
        this.saved = saved;
    }

    @Override
    public final void run(){
        AppManagerActivity activity = this.activity;
        boolean saved = this.saved;
        switch (this.taskType) {
        case 0:
                activity.getClass();
            if (saved) {
                AppUtils.showFadingToast(activity,"图标已保存到相册");
            } else {
                AppUtils.showFadingToast(activity,"保存图标失败");
            }
            return;
        default:
                activity.getClass();
                if (saved) {
                    AppUtils.showFadingToast(activity,"图标已保存到相册");
                } else {
                    AppUtils.showFadingToast(activity,"保存图标失败");
                }
        }
    }
}
