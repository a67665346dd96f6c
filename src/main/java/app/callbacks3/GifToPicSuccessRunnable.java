/*
 * Runs one step of a GIF-to-picture conversion on the activity, chosen by mode. Mode 0 updates the
 * progress dialog with the stored count. Any other mode closes that dialog, asks the media scanner
 * to index the output file, and shows a result dialog with the frame count and the frames folder;
 * a CallbackDispatcher2 bound to the activity handles its three buttons.
 */
package app.callbacks3;

import app.ui3.DialogManager;

import android.content.Intent;
import android.net.Uri;

import app.dispatch6.CallbackDispatcher2;

import com.elderex.toolbox.functions.GIFt2Pic.GifToPicActivity;

import java.io.File;

public final class GifToPicSuccessRunnable implements Runnable {
    public final GifToPicActivity activity;
    /**
     * Holds a progress value in mode 0 and the number of extracted frames in any other mode.
     */
    public final int frameCount;
    public final int mode;

    public GifToPicSuccessRunnable(GifToPicActivity activity, int frameCount, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.frameCount = frameCount;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        int frames = this.frameCount;
        GifToPicActivity activity = this.activity;
        switch (mode) {
            case 0: {
                // In this mode the count is the progress value out of 100
                DialogManager.getInstance().showProgressDialog(activity.self, "GIF转图片", frames, 100);
                break;
            }
            default: {
                DialogManager.getInstance().dismissProgressDialog();
                String outputPath = activity.outputPath;
                Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                intent.setData(Uri.fromFile(new File(outputPath)));
                activity.sendBroadcast(intent);
                String path = activity.outputPath;
                // The folder is the output path with its last extension cut off plus _frames, so
                // anim.gif becomes anim_frames.
                String framesDir = path.substring(0, path.lastIndexOf(".")) + "_frames";
                DialogManager.showConfirmDialog(activity.self, "转换完成", "已成功提取 " + frames + " 帧图片\n保存到：\n" + framesDir, "打开", "取消", "分享", new CallbackDispatcher2(activity, 8));
                break;
            }
        }
    }
}
