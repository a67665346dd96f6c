package app.factories;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import app.ui.callbacks.DigestHolder;

/**
 * Makes new objects for a pool; kind 1 makes SHA-256 digest holders.
 */
public class PoolFactory {

   public final int kind;

   public PoolFactory(int kind) {
      this.kind = kind;
   }

   public Object create() {
      DigestHolder holder = new DigestHolder();
      try {
         holder.digest = MessageDigest.getInstance("SHA-256");
      } catch (NoSuchAlgorithmException e) {
         throw new RuntimeException(e);
      }
      return holder;
   }
}
