/*
 * Handles the VelmeRio screen's buttons by action code: 0 fetches the data again, 1 copies the
 * current statusText to the clipboard, and any other code closes the activity.
 */
package app.velmerio.click;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.elderex.toolbox.functions.velmerio.VelmeRioActivity;

import app.util.AppUtils;

public final class VelmeRioClickListener implements View.OnClickListener {
    public final int action;
    public final VelmeRioActivity activity;

    public VelmeRioClickListener(VelmeRioActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: // Reload
                activity.fetchData();
                break;

            case 1: // Copy all
                // An empty statusText copies nothing and shows a "nothing to copy" toast instead.
                // Otherwise the whole text becomes the primary clip under a fixed label.
                if (!activity.statusText.isEmpty()) {
                    ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("舔狗日记", activity.statusText);
                    clipboard.setPrimaryClip(clip);
                    AppUtils.showFadingToast(activity.self, "已复制到剪贴板");
                } else {
                    AppUtils.showFadingToast(activity.self, "没有内容可复制");
                }
                break;

            default: // Back
                activity.finish();
                break;
        }
    }
}
