package app.json;

import app.adapter.ResponseHandler;
import org.json.JSONObject;

public class JsonResultRunnable implements Runnable {

   public JsonResultRunnable(int value, ResponseHandler responseHandler, JSONObject jSONObject) {
   }

   public void run() {
      // What this task posts is not known from its callers.
   }
}
