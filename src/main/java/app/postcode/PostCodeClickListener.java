/*
 * Click handler for the postcode screen. Action 0 finishes the activity, 1 runs a search, and any
 * other value clears the search input.
 */
package app.postcode;

import android.view.View;

import com.elderex.toolbox.functions.postcode.PostCodeActivity;

public final class PostCodeClickListener implements View.OnClickListener {
   public final int actionType;
   public final PostCodeActivity activity;

   public PostCodeClickListener(PostCodeActivity activity, int actionType) {
      this.actionType = actionType;
      this.activity = activity;
   }

   public final void onClick(View v) {
      PostCodeActivity activity = this.activity;
      switch (this.actionType) {
         case 0: {
            activity.finish();
            break;
         }
         case 1: {
            activity.searchPostCode();
            break;
         }
         default:
            // Only the input text is emptied; this listener leaves any results on screen as they
            // are.
            activity.binding.searchInput.setText("");
      }

   }
}
