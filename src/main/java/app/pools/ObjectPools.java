package app.pools;

import app.account.ObjectPool;
import app.factories.PoolFactory;

public class ObjectPools {

   public static ObjectPool threadSafe(int size, PoolFactory factory) {
      return new ObjectPool(size, factory);
   }
}
