/*
 * Broadcast receiver that refreshes a DaysActivity when label or day data changes. Both modes
 * rebuild the tab titles and ViewPager, restore the selected tab if it still exists, then call
 * loadDays on every live fragment. Mode 0 always rebuilds, while the default mode skips the
 * rebuild when the intent sets avoid_refresh_viewpager. Exceptions are logged and caught, so a
 * failure does not propagate out of onReceive.
 */
package app.days;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.viewpager2.widget.ViewPager2;

import com.elderex.toolbox.functions.days.DaysActivity;

/**
 * 广播接收器 - 用于接收UI刷新广播
 */
public final class RefreshReceiver extends BroadcastReceiver {
    public final int mode;
    public final DaysActivity activity;

    public RefreshReceiver(DaysActivity activity, int mode) {
        super();
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (mode) {
            case 0: {
                DaysActivity activity = this.activity;
                try {
                    Log.d("DaysActivity", "收到刷新UI广播");

                    // 保存当前选中的索引
                    int currentIndex = activity.binding.viewPager.getCurrentItem();

                    // 重新初始化标签和Fragment
                    activity.loadTabTitles();
                    activity.setupViewPager();

                    // 恢复选择
                    if (currentIndex < activity.tabTitles.length) {
                        activity.binding.viewPager.setCurrentItem(currentIndex, false);
                    }
                    if (activity.fragments != null) {
                        for (int i = 0; i < activity.fragments.length; i++) {
                            // Fragments that are null, detached or not added are skipped. loadDays
                            // itself also returns early for a fragment that has no view.
                            if (activity.fragments[i] != null &&
                                    !activity.fragments[i].isDetached() &&
                                    activity.fragments[i].isAdded()) {
                                activity.fragments[i].loadDays();
                            }
                        }
                    }
                } catch (Exception e) {
                    Log.e("DaysActivity", "刷新UI广播接收异常: " + e.getMessage());
                    e.printStackTrace();
                }
                break;
            }
            default: {
                        DaysActivity activity = this.activity;

                        try {
                            android.util.Log.d("MemorialDayActivity", "收到广播: " + intent.getAction());

                            // A missing extra counts as false, so the pager is rebuilt unless the
                            // sender opts out.
                            boolean avoidRefreshViewPager = intent.getBooleanExtra("avoid_refresh_viewpager", false);

                            // 标签发生变化，重新初始化标签和Fragment
                            if (!avoidRefreshViewPager) {
                                android.util.Log.d("MemorialDayActivity", "重新初始化标签和ViewPager");
                                // 保存当前选中的索引
                                int currentIndex = activity.binding.viewPager.getCurrentItem();

                                // 重新初始化标签和Fragment
                                activity.loadTabTitles();
                                activity.setupViewPager();

                                // 恢复选择
                                if (currentIndex < activity.tabTitles.length) {
                                    activity.binding.viewPager.setCurrentItem(currentIndex, false);
                                }
                            }

                            // 遍历ViewPager中的Fragment并刷新
                            android.util.Log.d("MemorialDayActivity", "刷新所有Fragment");
                            // The reload runs even when the rebuild was skipped, so fragment data
                            // is refreshed in both cases.
                            if (activity.fragments != null) {
                                for (int i = 0; i < activity.fragments.length; i++) {
                                    if (activity.fragments[i] != null &&
                                            !activity.fragments[i].isDetached() &&
                                            activity.fragments[i].isAdded()) {
                                        android.util.Log.d("MemorialDayActivity", "刷新Fragment " + i + ": " + activity.tabTitles[i]);
                                        activity.fragments[i].loadDays();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            android.util.Log.e("MemorialDayActivity", "广播接收异常: " + e.getMessage());
                            e.printStackTrace();
                        }
                    }
        }
    }
}
