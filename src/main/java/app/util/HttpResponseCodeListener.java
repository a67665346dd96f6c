package app.util;

public interface HttpResponseCodeListener {

   void onHttpResponseCode(int code);
}
