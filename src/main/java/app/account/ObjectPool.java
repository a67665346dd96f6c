package app.account;

import app.ui.callbacks.DigestHolder;

public class ObjectPool {

   public Object acquire() {
      return null;
   }

   public Object release(DigestHolder digestHolder) {
      return null;
   }
}
