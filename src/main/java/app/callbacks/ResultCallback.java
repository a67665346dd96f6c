package app.callbacks;

public interface ResultCallback {

   void onResult(Exception e, Object o);
}
