package app.compat;
public class KeyStoreCompat {
   public static Object newKeySpecBuilder() {
      return null;
   }
}
