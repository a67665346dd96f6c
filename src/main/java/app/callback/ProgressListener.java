package app.callback;

public interface ProgressListener {

   void onFinish(Throwable th);
}
