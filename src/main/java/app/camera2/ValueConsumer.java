package app.camera2;

public class ValueConsumer {

   public Object accept(Object value) {
      return null;
   }
}
