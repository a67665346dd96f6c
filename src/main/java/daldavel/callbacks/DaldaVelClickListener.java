package daldavel.callbacks;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import app.util.AppUtils;

import com.elderex.toolbox.functions.daldavel.DaldaVelActivity;

/**
 * Clicks of the 疯狂星期四 screen: 0 loads a new text, 1 copies the text shown, any other code
 * closes the screen.
 */
public final class DaldaVelClickListener implements View.OnClickListener {
    public final DaldaVelActivity activity;
    public final int action;

    public DaldaVelClickListener(DaldaVelActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                activity.loadData();
                break;
            case 1:
                if (!activity.result.isEmpty()) {
                    ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setPrimaryClip(ClipData.newPlainText("疯狂星期四", activity.result));
                    AppUtils.showFadingToast(activity.self, "已复制到剪贴板");
                } else {
                    AppUtils.showFadingToast(activity.self, "没有内容可复制");
                }
                break;
            default:
                activity.finish();
                break;
        }
    }
}
