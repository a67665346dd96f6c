package app.keys;

public class Digestible {

   public void updateDigest(Object value) {
   }
}
