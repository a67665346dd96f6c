/*
 * Stores the settings-screen switches in the default MMKV store, choosing the key from the mode.
 * Three of the four switches also notify other components: one through
 * CommonUtils2.sendNavigationBroadcasts, and two through broadcasts whose extras carry the new
 * value. Each change is acted on only while the activity's loading flag is true.
 */
package app.callback2;

import android.content.Intent;
import android.widget.CompoundButton;

import app.util.CommonUtils2;
import com.elderex.toolbox.setting.settingActivity;
import com.tencent.mmkv.MMKV;

/**
 * 设置Activity开关监听器类
 */
public final class SettingCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final int mode;
    public final settingActivity activity;

    /**
     * 构造函数
     * 
     * @param activity settingActivity实例
     * @param mode 模式标识
     *            0: 下载通知变化监听器
     *            1: 解析预览变化监听器
     *            2: 显示网站变化监听器
     *            其他: 显示排行推荐变化监听器
     */
    public SettingCheckedListener(settingActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Mode 0 writes "DownloadNotify", 1 writes "ParserPreview2", 2 writes "show_website", and
        // every other value writes "show_rank_recommend".
        switch (mode) {
            case 0: // 下载通知变化监听器
                // While activity.loading is false, a change is neither stored nor broadcast, so
                // the switch can be set without side effects.
                if (activity.loading) {
                    MMKV.defaultMMKV().encode("DownloadNotify", isChecked);
                    CommonUtils2.sendNavigationBroadcasts(activity.self);
                }
                break;
            case 1: // 解析预览变化监听器
                if (activity.loading) {
                    MMKV.defaultMMKV().encode("ParserPreview2", isChecked);
                }
                break;
            case 2: // 显示网站变化监听器
                if (activity.loading) {
                    MMKV.defaultMMKV().encode("show_website", isChecked);

                    //发送广播
                    Intent intent = new Intent("rank_change");
                    intent.putExtra("action", "rank_change");
                    intent.putExtra("show_website", isChecked);
                    activity.sendBroadcast(intent);
                }
                break;
            default: // 显示排行推荐变化监听器
                if (activity.loading) {
                    MMKV.defaultMMKV().encode("show_rank_recommend", isChecked);

                    //发送广播
                    Intent intent = new Intent("homepageFragment");
                    intent.putExtra("action", 21);
                    intent.putExtra("show_rank_recommend", isChecked);
                    activity.sendBroadcast(intent);
                }
                break;
        }
    }
}
