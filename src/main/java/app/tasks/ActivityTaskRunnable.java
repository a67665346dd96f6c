package app.tasks;

import com.elderex.toolbox.functions.avatar.AvatarListActivity;

public class ActivityTaskRunnable {

   public ActivityTaskRunnable(AvatarListActivity avatarListActivity, int value) {
   }
}
