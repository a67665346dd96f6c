/*
 * Click handler for the image filter screen. The action type fixed at construction chooses between
 * opening a one-item picker dialog and closing the activity.
 */
package app.imagefilter;

import android.view.View;

import dispatch.CallbackDispatcher;
import app.image.DialogBuilder;
import com.elderex.toolbox.functions.imagefilter.ImageFilterActivity;

public final class ImageFilterClickListener implements View.OnClickListener {
   public final int actionType;
   public final ImageFilterActivity activity;

   public ImageFilterClickListener(ImageFilterActivity activity, int actionType) {
      this.actionType = actionType;
      this.activity = activity;
   }

   public final void onClick(View v) {
      ImageFilterActivity activity = this.activity;
      switch (this.actionType) {
         // Action 0 opens a picker limited to one selection, with the result sent to a dispatcher
         // on the activity; every other action type finishes the activity.
         case 0: {
            activity.getClass();
            DialogBuilder dialogBuilder = new DialogBuilder(activity);
            dialogBuilder.mode = 1;
            dialogBuilder.type = 0;
            dialogBuilder.setMaxCount(1);
            dialogBuilder.listener = new CallbackDispatcher(activity, 15);
            dialogBuilder.build().show();
            break;
         }
         default: {
            activity.finish();
         }
      }

   }
}
