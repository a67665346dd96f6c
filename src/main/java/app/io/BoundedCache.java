package app.io;
public class BoundedCache {
   public BoundedCache(long arg0) {
   }
   public protos.TypeProto get(app.keys.Digestible arg0) {
      return null;
   }
   public Object put(app.keys.Digestible arg0, String arg1) {
      return null;
   }
}
