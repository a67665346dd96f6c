package app.request;

public class HttpRequest {

   public boolean completed;

   public Progress progress;

   public void fail(Exception exception) {
   }

   public void proceed() {
   }

   /** What the request's progress is told once loading ends. */
   public interface Progress {
      void finish();
   }
}
