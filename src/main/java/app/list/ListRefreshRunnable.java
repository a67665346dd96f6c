package app.list;

import app.adapter.ResponseHandler;

public class ListRefreshRunnable {

   public ListRefreshRunnable(ResponseHandler responseHandler, int value) {
   }
}
