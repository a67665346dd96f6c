package app.tasks;

import com.elderex.toolbox.functions.avatar.AvatarListActivity;

public class ActivityTaskRunnable implements Runnable {

   public ActivityTaskRunnable(AvatarListActivity avatarListActivity, int value) {
   }

   public void run() {
      // What this task posts is not known from its callers.
   }
}
