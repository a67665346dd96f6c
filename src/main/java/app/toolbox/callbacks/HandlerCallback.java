package app.toolbox.callbacks;

import android.os.Handler;
import android.os.Message;

/**
 * Callback of a main-thread handler; kind 1 recycles the image loader resource a message 1
 * carries (ResponseHandler.dispatchEvent queues resources this way).
 */
public class HandlerCallback implements Handler.Callback {
   public final int kind;

   public HandlerCallback(int value) {
      this.kind = value;
   }

   @Override
   public boolean handleMessage(Message message) {
      if (kind == 1 && message.what == 1) {
         ((com.bumptech.glide.load.engine.Resource) message.obj).recycle();
         return true;
      }
      return false;
   }
}
