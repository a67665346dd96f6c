/*
 * Routes clicks on safe-box views by the action code fixed at construction: 0 closes the activity,
 * 1 runs the permission check again, and 2 or any other value opens a bottom option sheet whose
 * restore and delete choices go to a new SafeBoxActionListener.
 */
package app.callbacks4;

import app.ui3.OptionSheet;

import android.view.View;

import com.elderex.toolbox.functions.safebox.SafeBoxActivity;

/**
 * 保险柜View点击事件监听
 * <p>
 * 通过action字段区分不同的点击行为。
 */
public final class SafeBoxClickListener implements View.OnClickListener {

    private static final int ACTION_BACK = 0;
    private static final int ACTION_REFRESH = 1;
    private static final int ACTION_MORE_OPTIONS = 2;

    public final int action;
    public final SafeBoxActivity activity;

    public SafeBoxClickListener(SafeBoxActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // An action value outside 0 to 2 falls through to default and behaves like
        // ACTION_MORE_OPTIONS.
        switch (action) {

            case ACTION_BACK:
                activity.finish(); // 返回键关闭页面
                break;

            case ACTION_REFRESH:
                activity.checkPermissions(); // 检查权限
                break;

            case ACTION_MORE_OPTIONS:
            default:
                // 创建选项列表
                java.util.ArrayList<String> options = new java.util.ArrayList<>();
                // These labels are the keys that SafeBoxActionListener.onOptionSelected matches
                // on.
                options.add("恢复到原处");
                options.add("永久删除");

                // 显示底部弹窗（使用新的实例）
                OptionSheet optionSheet = new OptionSheet(activity, options, new SafeBoxActionListener(activity));
                optionSheet.show();
                break;
        }
    }
}
