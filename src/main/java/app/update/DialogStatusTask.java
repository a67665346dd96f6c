package app.update;

import app.dispatch2.TaskDispatcher;

public class DialogStatusTask implements Runnable {

   public DialogStatusTask(TaskDispatcher taskDispatcher, int value) {
   }

   public void run() {
      // What this task posts is not known from its callers.
   }
}
