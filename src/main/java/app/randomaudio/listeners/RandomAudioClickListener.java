/*
 * Dispatches button clicks on the random-audio screen by the action number fixed at construction.
 * Action 0 closes the screen, action 1 plays activity.currentUrl when one is set and otherwise
 * loads a new random clip, and any other value loads a new clip.
 */
package app.randomaudio.listeners;

import android.view.View;

import com.elderex.toolbox.functions.randomaudio.RandomAudioActivity;

/**
 * RandomAudio 界面的点击监听器
 *
 * action 映射：
 * 0    → finish()            返回按钮点击
 * 1    → playAudio()         播放当前音频，没有地址时重新加载
 * 其他 → loadRandomAudio()   重新加载随机音频
 */
public final class RandomAudioClickListener implements View.OnClickListener {

    public final int action;
    public final RandomAudioActivity activity;

    public RandomAudioClickListener(RandomAudioActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            // action 0：返回按钮点击，关闭当前界面
            case 0:
                activity.finish();
                break;

            // action 1：播放选中音频（如果 currentUrl 不为空则播放否则重新加载）
            case 1:
                // Both null and empty count as having no address, so the tap triggers a load
                // instead of passing an empty URL to playAudio.
                if (activity.currentUrl != null && !activity.currentUrl.isEmpty()) {
                    activity.playAudio(activity.currentUrl);
                } else {
                    activity.loadRandomAudio();
                }
                break;

            // 其他 action：重新加载随机音频
            default:
                activity.loadRandomAudio();
                break;
        }
    }
}
