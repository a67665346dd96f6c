/*
 * Runnable that ends a compression run for a MultiCallback whose target is the
 * VideoCompressorActivity. Action 0 reports failure with a toast. Any other value reports success:
 * it asks the media scanner to register the output file and shows a completion dialog.
 */
package app.videocompressor;

import android.content.Intent;
import android.net.Uri;

import app.toolbox.callbacks.MultiCallback;
import app.callback2.ActionHandler;
import app.ui3.DialogManager;
import app.util.AppUtils;
import com.elderex.toolbox.functions.videocompressor.VideoCompressorActivity;

import java.io.File;

public final class VideoCompressorResultTask implements Runnable {
   public final int actionType;
   public final MultiCallback task;

   public VideoCompressorResultTask(MultiCallback task, int actionType) {
      this.actionType = actionType;
      this.task = task;
   }

   public final void run() {
      MultiCallback callback;
      switch (this.actionType) {
         case 0:
            callback = this.task;
            callback.getClass();
            // Both the progress and the loading dialogs are dismissed on each path, so neither is
            // left open whichever one was showing.
            DialogManager.getInstance().dismissProgressDialog();
            DialogManager.getInstance().dismissLoadingDialog();
            AppUtils.showFadingToast(((VideoCompressorActivity)callback.target).context, "视频压缩失败");
            break;
         default:
            callback = this.task;
            callback.getClass();
            DialogManager.getInstance().dismissLoadingDialog();
            DialogManager.getInstance().dismissProgressDialog();
            VideoCompressorActivity activity = (VideoCompressorActivity)callback.target;
            String path = activity.outputPath;
            // The scan broadcast makes the new file visible to media apps; outputPath must be set
            // by now, or new File throws a NullPointerException.
            Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            intent.setData(Uri.fromFile(new File(path)));
            activity.sendBroadcast(intent);
            // The dialog, titled "compression complete", shows the saved path and offers open,
            // cancel and share; ActionHandler handles the buttons.
            DialogManager.showConfirmDialog(activity.context, "压缩完成", "视频已保存到：\n" + activity.outputPath, "打开", "取消", "分享", new ActionHandler(activity, 15));
      }

   }
}
