package app.pools;

import app.factories.PoolFactory;

public class ObjectPools {

   public static Object threadSafe(int value, PoolFactory poolFactory) {
      return null;
   }
}
