package storage;

import deserialization.DeserializerFunction;

public class LockedStorage implements Storage {

   public Object memoize(DeserializerFunction deserializerFunction) {
      return null;
   }
}
