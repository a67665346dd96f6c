package storage;
public class Memoized {
   public Object invoke(int arg0) {
      return null;
   }
}
