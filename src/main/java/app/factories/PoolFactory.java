package app.factories;

public class PoolFactory {

   public PoolFactory(int value) {
   }
}
