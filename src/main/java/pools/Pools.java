package pools;

import factories.PoolFactory;

public class Pools {

   public static androidx.core.util.Pools.SynchronizedPool synchronizedPool(int arg0, PoolFactory arg1) {
      return new androidx.core.util.Pools.SynchronizedPool(arg0);
   }
}
