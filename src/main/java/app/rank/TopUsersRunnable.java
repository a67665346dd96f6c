package app.rank;

import app.adapter.ResponseHandler;

public class TopUsersRunnable implements Runnable {

   public TopUsersRunnable(ResponseHandler responseHandler, com.elderex.toolbox.entity.user user, com.elderex.toolbox.entity.user user2, com.elderex.toolbox.entity.user user3, int value) {
   }

   public void run() {
      // What this task posts is not known from its callers.
   }
}
