/*
 * Runs on the UI thread after a GIF job to end the busy state the settings sheet started. It
 * dismisses the loading dialog, shows a toast for the outcome, and restores the start button's
 * enabled state and label. Mode 0 means the GIF was saved, and any other mode reports that no
 * image could be loaded.
 */
package app.gifmaker;

import app.ui3.DialogManager;

import app.util.AppUtils;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.elderex.toolbox.functions.picToGif.ImageToGifActivity;

public final class GifResultNotifier implements Runnable {

    public final int mode;
    public final ImageToGifActivity activity;

    public GifResultNotifier(ImageToGifActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        ImageToGifActivity act = activity;
        switch (mode) {
            case 0: // success
            {
                DialogManager.getInstance().dismissLoadingDialog();
                AppUtils.showFadingToast(act.context, "GIF合成完成，已保存到相册");
                ((ExtendedFloatingActionButton) act.binding.startButton).setEnabled(true);
                ((ExtendedFloatingActionButton) act.binding.startButton).setText("开始合成");
                break;
            }
            // In the shown code GifEncodeTask posts only modes 0 and 1, so this branch serves mode
            // 1.
            default: // no usable images
            {
                DialogManager.getInstance().dismissLoadingDialog();
                AppUtils.showFadingToast(act.context, "没有可用的图片");
                ((ExtendedFloatingActionButton) act.binding.startButton).setEnabled(true);
                ((ExtendedFloatingActionButton) act.binding.startButton).setText("开始合成");
                break;
            }
        }
    }
}
