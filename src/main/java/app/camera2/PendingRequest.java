package app.camera2;

public class PendingRequest {

   /** Takes a request that waits for a capture result until its deadline. */
   public interface Controller {
      void submit(TimedRequest request);
   }

   public Controller controller;

   public long timeout;
}
