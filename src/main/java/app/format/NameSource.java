package app.format;

public class NameSource {

   public Object describe() {
      return null;
   }
}
