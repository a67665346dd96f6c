package app.ui;

import com.elderex.toolbox.main.library.website.WebsiteEditActivity;

import app.ui3.DialogManager;

/**
 * Run on the main thread of the website editor once a picked icon has been written to the cache
 * (kind 0): the loading dialog shows while the icon uploads.
 */
public final class UiTask implements Runnable {
    public final WebsiteEditActivity activity;
    public final int kind;

    public UiTask(WebsiteEditActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        DialogManager.getInstance().showLoadingDialog(activity.context, "正在上传图标...");
    }
}
