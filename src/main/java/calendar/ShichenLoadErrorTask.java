/*
 * Reports a failed shichen data load on the shichen screen. Action 0 shows a fetch-failure toast
 * and any other code shows a parse-failure toast. Both cases hide the loading indicator, and
 * because they touch a Toast and views, the task belongs on the main thread.
 */
package calendar;

import android.widget.Toast;

import com.elderex.toolbox.functions.calendar.ShichenActivity;

import app.cache2.ActionCallback;

/**
 * 时辰数据加载错误/解析失败
 * action: 0=获取失败, 其他=解析失败
 */
public final class ShichenLoadErrorTask implements Runnable {
    public final int action;
    public final ActionCallback holder;
    
    public ShichenLoadErrorTask(ActionCallback holder, int action) {
        this.action = action;
        this.holder = holder;
    }
    
    @Override
    public final void run() {
        switch (action) {
            default:
                // 解析失败
                ShichenActivity sa2 = (ShichenActivity) holder.target;
                Toast.makeText(sa2, "数据解析失败", Toast.LENGTH_SHORT).show();
                sa2.showLoading(false);
                break;
            case 0:
                // 获取失败
                ShichenActivity sa = (ShichenActivity) holder.target;
                Toast.makeText(sa, "获取数据失败", Toast.LENGTH_SHORT).show();
                sa.showLoading(false);
                break;
        }
    }
}
