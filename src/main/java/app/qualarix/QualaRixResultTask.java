/*
 * Runnable that ends one image join on the activity. Each mode shows one toast and then puts the
 * join button back to enabled with its start label. Modes 0 and 1 give the same success message,
 * mode 2 reports low memory, and any other mode reports that no images were usable.
 */
package app.qualarix;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.elderex.toolbox.functions.qualarix.QualaRixActivity;

import app.util.AppUtils;

public final class QualaRixResultTask implements Runnable {
    public final int mode;

    public final QualaRixActivity activity;

    public QualaRixResultTask(QualaRixActivity qualaRixActivity, int mode) {
        this.mode = mode;
        this.activity = qualaRixActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        QualaRixActivity qualaRixActivity = this.activity;
        switch (mode) {
            case 0:
                AppUtils.showFadingToast(qualaRixActivity.context, "拼接完成，已保存到相册");
                // Every branch restores the button in the same way, so a new join can start after
                // any outcome. These calls change views, so the task must run on the main thread.
                qualaRixActivity.binding.joinButton.setEnabled(true);
                qualaRixActivity.binding.joinButton.setText("开始拼接");
                return;
            case 1:
                AppUtils.showFadingToast(qualaRixActivity.context, "拼接完成，已保存到相册");
                qualaRixActivity.binding.joinButton.setEnabled(true);
                qualaRixActivity.binding.joinButton.setText("开始拼接");
                return;
            case 2:
                AppUtils.showFadingToast(qualaRixActivity.context, "内存不足，请选择更少的图片或更小的图片");
                qualaRixActivity.binding.joinButton.setEnabled(true);
                qualaRixActivity.binding.joinButton.setText("开始拼接");
                return;
            default:
                AppUtils.showFadingToast(qualaRixActivity.context, "没有可用的图片");
                qualaRixActivity.binding.joinButton.setEnabled(true);
                qualaRixActivity.binding.joinButton.setText("开始拼接");
                return;
        }
    }
}
