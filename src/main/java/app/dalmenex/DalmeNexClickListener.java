/*
 * Routes a click to one of three actions on the activity, chosen by the integer given at
 * construction: 0 reloads the content, 1 copies the current content to the clipboard as plain
 * text, and any other value closes the activity.
 */
package app.dalmenex;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;

import com.elderex.toolbox.functions.dalmenex.DalmeNexActivity;

import app.util.AppUtils;
import android.content.Context;

public final class DalmeNexClickListener implements View.OnClickListener {
    public final int action;
    public final DalmeNexActivity activity;

    public DalmeNexClickListener(DalmeNexActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        DalmeNexActivity activity2 = this.activity;
        // The action is final, so each instance always runs the same branch.
        switch (this.action) {
            case 0:
                activity2.loadContent();
                return;
            case 1:
                // An empty content string stops the copy with a toast, so the clipboard keeps
                // whatever it held before.
                if (activity2.content.isEmpty()) {
                    AppUtils.showFadingToast(activity2.context, "没有内容可复制");
                    return;
                }
                ((ClipboardManager) activity2.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("彩虹屁文案", activity2.content));
                AppUtils.showFadingToast(activity2.context, "已复制到剪贴板");
                return;
            default:
                activity2.finish();
                return;
        }
    }
}
