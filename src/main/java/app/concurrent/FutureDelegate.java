package app.concurrent;
public class FutureDelegate {
   public Object cancel(boolean arg0) {
      return null;
   }
}
