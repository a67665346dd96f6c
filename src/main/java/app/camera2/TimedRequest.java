package app.camera2;

import app.dispatch.MultiCallback;
import com.google.common.util.concurrent.ListenableFuture;

public class TimedRequest {

   public Object callback;

   public ListenableFuture future;

   public TimedRequest(long value, MultiCallback multiCallback) {
   }
}
