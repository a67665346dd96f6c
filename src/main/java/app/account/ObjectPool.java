package app.account;
public class ObjectPool {
   public Object acquire() {
      return null;
   }
   public Object release(app.ui.callbacks.DigestHolder arg0) {
      return null;
   }
}
