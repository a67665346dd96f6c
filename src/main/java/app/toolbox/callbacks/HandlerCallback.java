package app.toolbox.callbacks;

public class HandlerCallback {

   public HandlerCallback(int value) {
   }
}
