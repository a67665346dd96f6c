package app.concurrent;
public class FutureDelegate {
   public boolean cancel(boolean arg0) {
      return false;
   }
}
