package factories;

public class PoolFactory {

   public Object owner;

   public PoolFactory(Object owner) {
      this.owner = owner;
   }
}
