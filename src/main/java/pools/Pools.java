package pools;
public class Pools {
   public static androidx.core.util.Pools.SynchronizedPool synchronizedPool(int arg0, factories.PoolFactory arg1) {
      return new androidx.core.util.Pools.SynchronizedPool(arg0);
   }
}
