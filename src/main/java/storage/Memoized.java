package storage;

public class Memoized {

   public Object invoke(int value) {
      return null;
   }
}
