package app.model;

import java.security.MessageDigest;

public interface ModelLoaderFactory {

   ModelLoader createLoader(ModelRegistry registry);

   void updateDigest(byte[] key, Object object, MessageDigest messageDigest);
}
