package app.cache2;
public class CacheDirs {
   public static java.io.File getCacheDir(android.content.Context arg0) {
      return null;
   }
   public static void init() {
   }
}
