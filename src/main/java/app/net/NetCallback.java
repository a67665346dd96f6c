package app.net;

public interface NetCallback {

   void onError(String message);

   void onSuccess(String filePath);
}
