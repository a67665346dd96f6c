package app.io;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A cache holding at most maxSize entries; the least recently used entry goes first.
 */
public class BoundedCache {

   private final long maxSize;

   private final LinkedHashMap<Object, Object> entries = new LinkedHashMap<Object, Object>(100, 0.75f, true) {
      @Override
      protected boolean removeEldestEntry(Map.Entry<Object, Object> eldest) {
         return size() > BoundedCache.this.maxSize;
      }
   };

   public BoundedCache(long maxSize) {
      this.maxSize = maxSize;
   }

   public Object get(Object key) {
      return this.entries.get(key);
   }

   public Object put(Object key, Object value) {
      return this.entries.put(key, value);
   }
}
