package app.tasks;

import com.elderex.toolbox.functions.avatar.AvatarListActivity;

/**
 * Work posted to the avatar list's handler; kind 27 loads the list again from its first page (the
 * pull to refresh of MultiClickListener 24, half a second after the pull).
 */
public class ActivityTaskRunnable implements Runnable {
   public final AvatarListActivity activity;
   public final int kind;

   public ActivityTaskRunnable(AvatarListActivity avatarListActivity, int value) {
      this.activity = avatarListActivity;
      this.kind = value;
   }

   public void run() {
      if (this.kind == 27) {
         this.activity.loadAvatars(false);
      }
   }
}
