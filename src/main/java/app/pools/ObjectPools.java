package app.pools;
public class ObjectPools {
   public static Object threadSafe(int arg0, app.factories.PoolFactory arg1) {
      return null;
   }
}
