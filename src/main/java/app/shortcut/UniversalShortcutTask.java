/*
 * Runs the two steps of turning a URL into a shortcut. Mode 0 fetches the page's title and icon
 * address and hands them to a TaskRunnable on the UI thread. If that fails, it posts mode 1 to the
 * UI thread, which dismisses the loading dialog and opens CreateShortcutActivity with the URL as
 * VIEW data.
 */
package app.shortcut;

import app.dispatch.AppHelper;
import app.dispatch.TaskRunnable;
import app.shared.DispatchHolder;
import app.ui3.DialogManager;

import android.content.Context;
import android.content.Intent;

import com.elderex.toolbox.functions.universalshortcut.CreateShortcutActivity;
import com.elderex.toolbox.functions.universalshortcut.UniversalShortcutActivity;

public final class UniversalShortcutTask implements Runnable {
    public final int mode;
    public final UniversalShortcutActivity activity;
    public final String shortcutData;

    public UniversalShortcutTask(UniversalShortcutActivity activity, String shortcutData, int mode) {
        this.mode = mode;

        this.activity = activity;
        this.shortcutData = shortcutData;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                String url = this.shortcutData;
                UniversalShortcutActivity activity = this.activity;

                try {
                    // 获取网页信息
                    DispatchHolder result = AppHelper.fetchWebsiteInfo(url);
                    String title = (String) result.first;
                    String iconUrl = (String) result.second;
                    // 在主线程处理获取到的信息
                    activity.runOnUiThread(new TaskRunnable(activity, url, title, iconUrl, 8));
                } catch (Exception e) {
                    // 获取失败时直接打开创建页面
                    e.printStackTrace();
                    activity.runOnUiThread(new UniversalShortcutTask(activity, url, 1));
                }
                return;
            }

            default: {
                Context context = this.activity;

                // 关闭加载框并打开创建快捷方式页面
                DialogManager.getInstance().dismissLoadingDialog();
                Intent intent = new Intent(context, CreateShortcutActivity.class);
                // The URL serves as both the VIEW data and the appName. Empty package and class
                // with an action is the combination that sends ShortcutClickListener's build path
                // down its action-only branch.
                intent.putExtra("action", Intent.ACTION_VIEW);
                String input = this.shortcutData;
                intent.putExtra("data", input);
                intent.putExtra("appName", input);
                // URL快捷方式不指定包名和类名
                intent.putExtra("packageName", "");
                intent.putExtra("className", "");
                context.startActivity(intent);
                return;
            }
        }
    }
}
