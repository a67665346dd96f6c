package app.list;

import app.adapter.ResponseHandler;

public class ListRefreshRunnable implements Runnable {

   public ListRefreshRunnable(ResponseHandler responseHandler, int value) {
   }

   public void run() {
      // What this task posts is not known from its callers.
   }
}
