package app.concurrent;

public class FutureDelegate {

   public boolean cancel(boolean flag) {
      return false;
   }
}
