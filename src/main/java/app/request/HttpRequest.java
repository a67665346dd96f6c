package app.request;

public class HttpRequest {

   public boolean completed;

   public Object progress;

   public void fail(Exception exception) {
   }

   public void proceed() {
   }
}
