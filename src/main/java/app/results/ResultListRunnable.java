package app.results;

import app.adapter.ResponseHandler;

public class ResultListRunnable implements Runnable {

   public ResultListRunnable(ResponseHandler responseHandler, int value) {
   }

   public void run() {
      // What this task posts is not known from its callers.
   }
}
