package app.concurrent;
public class FutureCallbackHolder {
   public Object complete(Object arg0) {
      return null;
   }
}
