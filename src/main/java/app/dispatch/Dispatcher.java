package app.dispatch;

import java.util.concurrent.atomic.AtomicReference;

public class Dispatcher {

   public AtomicReference pendingValue;

   public int getCurrentValue() {
      return 0;
   }

   public void onValueChanged() {
   }
}
