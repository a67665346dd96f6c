package app.compat;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

public class KeyStoreCompat {

   // Spec builder for the RSA key pair under the alias that wraps the AES key.
   public static KeyGenParameterSpec.Builder newKeySpecBuilder() {
      return new KeyGenParameterSpec.Builder("KEYSTORE_AES", KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT);
   }
}
