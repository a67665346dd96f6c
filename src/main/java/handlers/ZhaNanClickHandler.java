package handlers;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.elderex.toolbox.functions.zhanan.ZhaNanActivity;

import app.util.AppUtils;

/**
 * Clicks of the random-text screen: action 0 loads another text, 1 copies the one shown, any
 * other value closes the screen.
 */
public final class ZhaNanClickHandler implements View.OnClickListener {
    public final int action;
    public final ZhaNanActivity activity;

    public ZhaNanClickHandler(ZhaNanActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ZhaNanActivity activity = this.activity;
        switch (this.action) {
            case 0:
                activity.loadRandomText();
                return;
            case 1:
                // Empty text shows a toast instead of putting an empty clip on the clipboard.
                if (activity.lastText.isEmpty()) {
                    AppUtils.showFadingToast(activity.self, "没有内容可复制");
                    return;
                }
                ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("渣男语录", activity.lastText));
                AppUtils.showFadingToast(activity.self, "已复制到剪贴板");
                return;
            default:
                activity.finish();
                return;
        }
    }
}
