package app.update;

import app.dispatch2.TaskDispatcher;

public class DialogStatusTask {

   public DialogStatusTask(TaskDispatcher taskDispatcher, int value) {
   }
}
