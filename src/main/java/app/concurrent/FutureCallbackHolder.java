package app.concurrent;
public class FutureCallbackHolder {
   public boolean complete(Object arg0) {
      return false;
   }
}
