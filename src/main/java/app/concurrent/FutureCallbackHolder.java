package app.concurrent;

public class FutureCallbackHolder {

   public boolean complete(Object value) {
      return false;
   }
}
