package app.futures;

public interface FutureListener {

   void onFailure(Throwable throwable);

   void onSuccess(Object result);
}
