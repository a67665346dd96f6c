package app.json;

import app.adapter.ResponseHandler;
import org.json.JSONObject;

public class JsonResultRunnable {

   public JsonResultRunnable(int value, ResponseHandler responseHandler, JSONObject jSONObject) {
   }
}
