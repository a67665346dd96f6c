/*
 * Runnable that shows or updates the compression progress dialog for a fraction from 0 to 1; the
 * callback's target must be the VideoCompressorActivity.
 */
package app.videocompressor;

import app.toolbox.callbacks.MultiCallback;
import app.ui3.DialogManager;
import com.elderex.toolbox.functions.videocompressor.VideoCompressorActivity;

public final class VideoCompressorProgressTask implements Runnable {
   public final float progress;
   public final MultiCallback task;

   public VideoCompressorProgressTask(MultiCallback task, float progress) {
      this.task = task;
      this.progress = progress;
   }

   public final void run() {
      MultiCallback callback = this.task;
      callback.getClass();
      // The fraction becomes a whole percent and the cast truncates, so 0.456 gives 45; the last
      // argument is passed through unchanged.
      DialogManager.getInstance().showProgressDialog(((VideoCompressorActivity)callback.target).context, "压缩视频", (int)(this.progress * 100.0F), 10000);
   }
}
