package calls;

import app.cache2.ClickAction;

public class QueuedResultCall implements ResultCall {

   public Object subscribe(ClickAction clickAction) {
      return null;
   }
}
