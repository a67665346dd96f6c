package app.dictionary;

import com.elderex.toolbox.functions.worddictionary.WordDictionaryActivity;

import app.ui3.DialogManager;
import app.util.AppUtils;

/**
 * Posted to the main thread when a word lookup fails: kind 1 when the service answers without a
 * result, kind 2 when the request or its reading failed. The loading dialog closes and a toast
 * tells which.
 */
public final class DictionaryErrorTask implements Runnable {
    public final WordDictionaryActivity activity;
    public final int kind;

    public DictionaryErrorTask(WordDictionaryActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        DialogManager.getInstance().dismissLoadingDialog();
        AppUtils.showToast(activity.self, kind == 1 ? "未查询到该词语" : "查询失败，请检查网络后重试");
    }
}
