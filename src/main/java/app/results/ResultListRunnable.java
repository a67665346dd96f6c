package app.results;

import app.adapter.ResponseHandler;

public class ResultListRunnable {

   public ResultListRunnable(ResponseHandler responseHandler, int value) {
   }
}
