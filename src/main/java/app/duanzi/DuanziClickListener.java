/*
 * Routes clicks on the joke screen by the action code fixed at construction: 0 closes the
 * activity, 1 asks it to load new text, and any other value copies the activity's currentText to
 * the system clipboard.
 */
package app.duanzi;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.elderex.toolbox.functions.duanzi.DuanziActivity;

import app.util.AppUtils;

/**
 * 点击事件抽取类
 */
public final class DuanziClickListener implements View.OnClickListener {

    public final DuanziActivity activity;
    public final int action;

    public DuanziClickListener(DuanziActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                activity.finish();
                break;
            case 1:
                activity.loadDuanzi();
                break;
            default:
                // An empty currentText only shows a toast, so the clipboard never receives an
                // empty clip. Otherwise the clip carries the fixed label and the full current
                // text, and a confirmation toast follows.
                if (activity.currentText.isEmpty()) {
                    AppUtils.showFadingToast(activity.context, "没有内容可复制");
                } else {
                    ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("搞笑段子", activity.currentText);
                    clipboard.setPrimaryClip(clip);
                    AppUtils.showFadingToast(activity.context, "已复制到剪贴板");
                }
                break;
        }
    }
}
