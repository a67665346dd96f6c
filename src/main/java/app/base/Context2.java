package app.base;

public class Context2 {

   public Object getContentResolver() {
      return null;
   }
}
