/*
 * Updates the random-audio screen when run. Action 0 returns the screen to idle: it hides the
 * progress bar, enables both buttons, resets the play label and dismisses the loading dialog. Any
 * other action plays activity.currentUrl, hides the progress bar, enables the next button and
 * dismisses the dialog, but only while the binding exists and the activity is not destroyed.
 */
package app.randomaudio.listeners;

import app.callback2.CallbackDispatcher;
import app.ui3.DialogManager;

import android.view.View;
import android.widget.ProgressBar;

import com.google.android.material.button.MaterialButton;
import com.elderex.toolbox.functions.randomaudio.RandomAudioActivity;

/**
 * RandomAudio 界面的 UI 更新任务
 *
 * action 映射：
 * - 0: 隐藏进度条，恢复按钮，关闭加载框
 * - 其他: 界面仍在时播放当前地址，隐藏进度条，关闭加载框
 */
public final class RandomAudioUpdater implements Runnable {

    public final int action;
    public final CallbackDispatcher holder;

    public RandomAudioUpdater(CallbackDispatcher holder, int action) {
        this.holder = holder;
        this.action = action;
    }

    @Override
    public void run() {
        switch (action) {
            case 0:
                // This branch uses the binding views directly, without the binding and isDestroyed
                // checks made in the default branch.
                RandomAudioActivity targetActivity = (RandomAudioActivity) this.holder.target;
                ((ProgressBar) targetActivity.binding.progressBar).setVisibility(View.GONE);
                ((MaterialButton) targetActivity.binding.playButton).setEnabled(true);
                ((MaterialButton) targetActivity.binding.nextButton).setEnabled(true);
                ((MaterialButton) targetActivity.binding.playButton).setText("播放语音");
                DialogManager.getInstance().dismissLoadingDialog();
            break;

            default:
            RandomAudioActivity activity = (RandomAudioActivity) this.holder.target;
            // If the activity is gone or its binding is null, nothing in this branch runs,
            // including dismissLoadingDialog. The play button is not touched here in either case.
            if (activity.binding != null && !activity.isDestroyed()) {
                activity.playAudio(activity.currentUrl);
                ((ProgressBar) activity.binding.progressBar).setVisibility(View.GONE);
                ((MaterialButton) activity.binding.nextButton).setEnabled(true);
                DialogManager.getInstance().dismissLoadingDialog();
            }
            break;
    }
}
}
