/*
 * Shows toasts in response to broadcasts. Types 0, 1 and 2 report a failed sync, and any other
 * type reports a received file.
 */
package app.habit;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.util.AppUtils;

public final class SyncBroadcastReceiver extends BroadcastReceiver {
    public final int type;

    public SyncBroadcastReceiver(int type) {
        this.type = type;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (this.type) {
            case 0:
                // A missing success extra defaults to false, so a broadcast without it counts as a
                // failure. A successful sync shows nothing.
                if (!intent.getBooleanExtra("success", false)) {
                    AppUtils.showFadingToast(context, "同步失败，请稍后重试");
                    return;
                }
                return;
            case 1:
                if (!intent.getBooleanExtra("success", false)) {
                    AppUtils.showFadingToast(context, "同步失败，请稍后重试");
                    return;
                }
                return;
            case 2:
                if (!intent.getBooleanExtra("success", false)) {
                    AppUtils.showFadingToast(context, "同步失败，请稍后重试");
                    return;
                }
                return;
            default:
                // A null or empty fileName shows nothing. Otherwise the name is appended to the
                // toast text.
                String stringExtra = intent.getStringExtra("fileName");
                if (stringExtra != null && !stringExtra.isEmpty()) {
                    AppUtils.showFadingToast(context, "收到文件: ".concat(stringExtra));
                    return;
                }
                return;
        }
    }
}
