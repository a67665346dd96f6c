package app.search;

import com.elderex.toolbox.functions.wordsearch.WordSearchActivity;

import app.ui3.DialogManager;
import app.util.AppUtils;

/**
 * Posted to the main thread when an encyclopedia lookup fails: kind 0 when the service answers
 * without an entry, kind 1 when the request or its reading failed. The loading dialog closes and
 * a toast tells which.
 */
public final class SearchErrorTask implements Runnable {
    public final WordSearchActivity activity;
    public final int kind;

    public SearchErrorTask(WordSearchActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        DialogManager.getInstance().dismissLoadingDialog();
        AppUtils.showToast(activity.self, kind == 0 ? "未找到相关词条" : "查询失败，请检查网络后重试");
    }
}
