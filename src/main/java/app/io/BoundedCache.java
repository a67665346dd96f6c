package app.io;

import app.keys.Digestible;
import protos.TypeProto;

public class BoundedCache {

   public BoundedCache(long value) {
   }

   public TypeProto get(Digestible digestible) {
      return null;
   }

   public Object put(Digestible digestible, String string) {
      return null;
   }
}
