package storage;
public class LockedStorage implements storage.Storage {
   public Object memoize(deserialization.DeserializerFunction arg0) {
      return null;
   }
}
