/*
 * Handles the two actions of the label sorting screen: adding a label by name and saving the
 * dragged order. Both paths save through LitePal and broadcast the label-changed action with
 * avoid_refresh_viewpager false, so listeners rebuild their tabs. Both then stamp the active time
 * and upload everything through DaySyncUtils.
 */
package app.days;

import android.content.Intent;
import android.view.MenuItem;

import app.typeloader.MenuClickListener;
import app.ui3.TextCallback;

import com.elderex.toolbox.R;
import com.elderex.toolbox.database.DayLabel;
import com.elderex.toolbox.functions.days.DayLabelSortActivity;

import java.util.Date;

public final class SortActivityCallback implements MenuClickListener, TextCallback {
    public final DayLabelSortActivity activity;

    public SortActivityCallback(final DayLabelSortActivity activity) {
        this.activity = activity;
    }

    // 实现 TextCallback 接口的方法
    @Override
    public void onSubmit(final String name) {
        final DayLabelSortActivity this_ = this.activity;
        // An empty name is ignored entirely: no label is created, and nothing is broadcast or
        // synced.
        if (!name.isEmpty()) {
            final DayLabel newLabel = DayLabelUtils.createOrGetLabel(name);
            this_.labels.add(newLabel);
            // The label is appended at the end and only that row is announced as inserted. This
            // matches createOrGetLabel, which places new labels after the highest sort order.
            this_.adapter.notifyItemInserted(this_.labels.size() - 1);
            this_.updateEmptyState();

            final Intent intent = new Intent("com.elderex.toolbox.MEMORIAL_DAY_LABEL_CHANGED");
            intent.putExtra("avoid_refresh_viewpager", false);
            this_.sendBroadcast(intent);

            // 标记同步活跃时间并触发同步
            final DaySyncUtils instance = DaySyncUtils.getInstance();
            // The active time is stamped before the upload starts.
            DaySyncUtils.updateActiveTime();
            instance.syncToServer(this_);
        }
    }

    // 实现 OnMenuItemClickListener 接口的方法
    @Override
    public boolean onMenuItemClick(android.view.MenuItem
                                           item) {
        final DayLabelSortActivity this_ = this.activity;

        if (item.getItemId() == R.id.action_save) {
            // 更新所有标签的排序顺序并保存
            for (int i = 0; i < this_.labels.size(); ++i) {
                DayLabel label = this_.labels.get(i);
                label.setSortOrder(i);
                label.setUpdateTime(new Date());
                label.save();
            }

            // 发送广播通知标签顺序已更新
            Intent intent = new Intent("com.elderex.toolbox.MEMORIAL_DAY_LABEL_CHANGED");
            intent.putExtra("avoid_refresh_viewpager", false); // 让事件重新初始化ViewPager
            this_.sendBroadcast(intent);

            // 标记同步活跃时间并触发同步
            final DaySyncUtils instance = DaySyncUtils.getInstance();
            DaySyncUtils.updateActiveTime();
            instance.syncToServer(this_);

            // The screen closes only after saving, broadcasting and starting the sync. Other menu
            // items return false and leave it open.
            this_.finish();
            return true; // 事件已处理
        }

        return false; // 事件未处理
    }

}
