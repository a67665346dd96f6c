package app.net;

public class StreamResponse {

   public Object finish() {
      return null;
   }
}
