/*
 * Click handler for the video compressor screen. Action 0 finishes the activity. Any other value
 * opens a picker dialog limited to one item, and the picked result goes to a ToolboxCallback on
 * the activity.
 */
package app.videocompressor;

import android.view.View;

import app.image.DialogBuilder;
import app.toolbox.callbacks.ToolboxCallback;
import com.elderex.toolbox.functions.videocompressor.VideoCompressorActivity;

public final class VideoCompressorClickListener implements View.OnClickListener {
   public final int actionType;
   public final VideoCompressorActivity activity;

   public VideoCompressorClickListener(VideoCompressorActivity activity, int actionType) {
      this.actionType = actionType;
      this.activity = activity;
   }

   public final void onClick(View v) {
      VideoCompressorActivity activity = this.activity;
      switch (this.actionType) {
         case 0: {
            activity.finish();
            break;
         }
         default: {
            activity.getClass();
            DialogBuilder dialogBuilder = new DialogBuilder(activity);
            dialogBuilder.mode = 1;
            dialogBuilder.type = 1;
            dialogBuilder.setMaxCount(1);
            dialogBuilder.listener = new ToolboxCallback(activity, 14);
            dialogBuilder.build().show();
         }
      }

   }
}
