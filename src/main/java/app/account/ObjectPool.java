package app.account;

import java.util.ArrayDeque;

import app.factories.PoolFactory;

/**
 * A thread-safe pool of at most maxSize spare objects; new ones come from the factory.
 */
public class ObjectPool {

   private final int maxSize;

   private final PoolFactory factory;

   private final ArrayDeque<Object> spare = new ArrayDeque<>();

   public ObjectPool(int maxSize, PoolFactory factory) {
      this.maxSize = maxSize;
      this.factory = factory;
   }

   public synchronized Object acquire() {
      Object item = this.spare.poll();
      return item != null ? item : this.factory.create();
   }

   public synchronized boolean release(Object item) {
      if (this.spare.size() >= this.maxSize) {
         return false;
      }
      this.spare.push(item);
      return true;
   }
}
